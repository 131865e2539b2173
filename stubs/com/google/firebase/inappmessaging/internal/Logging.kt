// Stand-in for com.google.firebase.inappmessaging.internal.Logging (firebase-inappmessaging, not served):
// info lines under the in-app messaging tag.
package com.google.firebase.inappmessaging.internal

import android.util.Log

object Logging {
    private const val TAG = "FIAM.Headless"

    @JvmStatic
    fun logi(message: String) {
        Log.i(TAG, message)
    }
}
