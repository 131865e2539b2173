// Stand-in for com.google.firebase.messaging.ServiceStarter (Firebase Cloud Messaging, not served):
// the queue of incoming messaging intents, the resolved name of the app's messaging service and the
// wake-lock permission check used when starting it.
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import java.util.ArrayDeque
import java.util.Queue

class ServiceStarter {
    /** Class name of the app's MESSAGING_EVENT service once resolved; null until then. */
    @JvmField
    var firebaseMessagingServiceClassName: String? = null

    @JvmField
    val messagingEvents: Queue<Intent> = ArrayDeque()

    private var wakeLockPermission: Boolean? = null

    /** Whether the app holds WAKE_LOCK; checked once and remembered. */
    fun hasWakeLockPermission(context: Context): Boolean {
        val granted = wakeLockPermission
            ?: (context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED)
        wakeLockPermission = granted
        return granted
    }

    companion object {
        private var instance: ServiceStarter? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ServiceStarter = instance ?: ServiceStarter().also { instance = it }
    }
}
