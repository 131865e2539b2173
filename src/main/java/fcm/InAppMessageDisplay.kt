/*
 * Firebase In-App Messaging display hook that does not draw messages itself. It turns image-only
 * messages into an InAppAction.ImageAction, hands that to the supplied callback and reports an
 * impression. Other message types produce no callback, as does anything arriving while messages
 * are suppressed.
 */
package fcm

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay

import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks

internal class InAppMessageDisplay(
    onDisplayMessage: (InAppAction) -> Unit,
) : FirebaseInAppMessagingDisplay {
    val onDisplayMessage: (InAppAction) -> Unit = onDisplayMessage

    override fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        // While Firebase suppresses messages, the message is neither passed on nor counted as an
        // impression.
        if (FirebaseInAppMessaging.getInstance().areMessagesSuppressed()) {
            return
        }
        if (inAppMessage is ImageOnlyMessage) {
            // A message without an action yields a null actionUrl in the ImageAction.
            val action: Action? = inAppMessage.getAction()

            onDisplayMessage.invoke(
                InAppAction.ImageAction(
                    inAppMessage.getImageData().getImageUrl(),
                    action?.actionUrl))

            (callbacks as DisplayCallbacksImpl).impressionDetected()
        }
    }

    /**
     * Value handed to the display callback, so a when over it can branch on the kind of in-app
     * content.
     */
    internal sealed class InAppAction {
        data class ImageAction(
            val imageUrl: String?,
            val actionUrl: String?,
        ) : InAppAction() {
            /**
             * Prints as "Image(...)" instead of the data class's default "ImageAction(...)" text.
             */
            override fun toString(): String =
                "Image(imageUrl=" + imageUrl + ", actionUrl=" + actionUrl + ")"
        }
    }
}
