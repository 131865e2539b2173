// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (firebase-inappmessaging, not served):
// the suppression switch and the display component that campaign messages are handed to.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.model.InAppMessage

class FirebaseInAppMessaging private constructor() {
    private var suppressed = false
    private var display: FirebaseInAppMessagingDisplay? = null
    private var automaticDataCollection = true

    fun setMessagesSuppressed(suppressed: Boolean) {
        this.suppressed = suppressed
    }

    fun areMessagesSuppressed(): Boolean = suppressed

    /** The auto-init switch that the consent choice sets. */
    fun setAutomaticDataCollectionEnabled(enabled: Boolean) {
        automaticDataCollection = enabled
    }

    fun isAutomaticDataCollectionEnabled(): Boolean = automaticDataCollection

    fun setMessageDisplayComponent(display: FirebaseInAppMessagingDisplay?) {
        this.display = display
    }

    /** Hands a campaign message to the display component, as the SDK does when a campaign triggers. */
    fun triggerMessage(message: InAppMessage): DisplayCallbacksImpl? {
        val callbacks = DisplayCallbacksImpl()
        val target = display ?: return null
        target.displayMessage(message, callbacks)
        return callbacks
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}
