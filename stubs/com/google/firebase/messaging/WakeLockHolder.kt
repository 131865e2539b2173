// Stand-in for com.google.firebase.messaging.WakeLockHolder (Firebase Cloud Messaging, not served):
// starts the messaging service with the intent marked as wakeful (no wake lock is held here).
package com.google.firebase.messaging

import android.content.ComponentName
import android.content.Context
import android.content.Intent

object WakeLockHolder {
    private const val EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent"

    @JvmStatic
    fun startWakefulService(context: Context, intent: Intent): ComponentName? {
        intent.putExtra(EXTRA_WAKEFUL_INTENT, true)
        return context.startService(intent)
    }
}
