// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not served):
// the data payload of one delivered message, read from the extras of the delivering intent.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    /** The message's data payload: every string extra of the delivering intent. */
    val data: Map<String, String>
        get() {
            val map = LinkedHashMap<String, String>()
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                if (value is String) map[key] = value
            }
            return map
        }
}
