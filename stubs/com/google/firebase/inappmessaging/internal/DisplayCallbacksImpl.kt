// Stand-in for com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl (firebase-inappmessaging, not served):
// counts the impressions the display reports.
package com.google.firebase.inappmessaging.internal

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks

class DisplayCallbacksImpl : FirebaseInAppMessagingDisplayCallbacks {
    var impressions = 0
        private set

    override fun impressionDetected() {
        impressions++
    }
}
