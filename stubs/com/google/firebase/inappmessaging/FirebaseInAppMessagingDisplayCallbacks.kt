// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks (firebase-inappmessaging, not served).
package com.google.firebase.inappmessaging

interface FirebaseInAppMessagingDisplayCallbacks {
    fun impressionDetected()
}
