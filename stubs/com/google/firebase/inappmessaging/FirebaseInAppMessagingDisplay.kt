// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay (firebase-inappmessaging, not served).
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.InAppMessage

interface FirebaseInAppMessagingDisplay {
    fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks)
}
