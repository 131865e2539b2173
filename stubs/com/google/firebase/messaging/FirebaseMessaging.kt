// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, not served):
// hands out this install's registration token (until Firebase replaces it) and builds the intents by which a message
// or a new token reaches the app's FirebaseMessagingService (the service declared for MESSAGING_EVENT).
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /** This install's registration token (one per process run; the real SDK keeps it per install). */
    val token: Task<String>
        get() = Tasks.forResult(registrationToken)

    private var registrationToken = "fcm-" + UUID.randomUUID()

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        /** The intent delivering a data message to the app's messaging service. */
        @JvmStatic
        fun messageIntent(context: Context, data: Map<String, String>): Intent =
            serviceIntent(context, FirebaseMessagingService.ACTION_RECEIVE).apply {
                data.forEach { (key, value) -> putExtra(key, value) }
            }

        /** Firebase replaces this install's token: the intent handing the new one to the app's messaging service. */
        @JvmStatic
        fun newTokenIntent(context: Context, token: String): Intent {
            instance.registrationToken = token
            return serviceIntent(context, FirebaseMessagingService.ACTION_NEW_TOKEN)
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token)
        }

        private fun serviceIntent(context: Context, action: String): Intent {
            val query = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.packageName)
            val service = context.packageManager.queryIntentServices(query, 0).firstOrNull()?.serviceInfo
            return Intent(action).apply {
                if (service != null) setClassName(service.packageName, service.name)
            }
        }
    }
}
