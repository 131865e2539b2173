// Stand-in for com.google.firebase.messaging.FcmBroadcastProcessor (Firebase Cloud Messaging, not
// served): only its static lock, which the program's tasks read to initialise the class before they
// start the messaging service.
package com.google.firebase.messaging

class FcmBroadcastProcessor {
    companion object {
        @JvmField
        val lock = Any()
    }
}
