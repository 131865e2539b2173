// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (firebase-inappmessaging, not served):
// the suppression switch, the display component that campaign messages are handed to, and the campaigns published
// in the console: a campaign's message goes to the display when its trigger event comes (while data collection is on).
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

    private val campaigns = LinkedHashMap<String, InAppMessage>()

    /** A campaign published in the console: its message is shown when its trigger event comes. */
    fun publishCampaign(triggerEvent: String, message: InAppMessage) {
        campaigns[triggerEvent] = message
    }

    /** A campaign's trigger event: its message goes to the display; none is fetched while data collection is off. */
    fun triggerEvent(eventName: String): DisplayCallbacksImpl? {
        if (!automaticDataCollection) return null
        return triggerMessage(campaigns[eventName] ?: return null)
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
