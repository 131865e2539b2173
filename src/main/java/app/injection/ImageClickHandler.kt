/*
 * Handles an in-app message action: for an image action in a FragmentActivity it shows an
 * ImageDialogFragment carrying the image URL under imageUrl. Before that it registers a listener
 * for the onClickImageListener result, which runs an OpenImageLinkAction for the same action
 * through ResultListenerAdapter. Other action kinds, and hosts that are not a FragmentActivity,
 * are ignored.
 */
package app.injection

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import fcm.InAppMessageDisplay
import imagedialog.ImageDialogFragment
import resultlistener.ResultListenerAdapter

internal class ImageClickHandler(
    private val activity: Activity
) : Function1<InAppMessageDisplay.InAppAction, Unit> {
    override fun invoke(inAppAction: InAppMessageDisplay.InAppAction) {
        when (inAppAction) {
            is InAppMessageDisplay.InAppAction.ImageAction -> {
                if (activity is FragmentActivity) {
                    val fragmentManager: FragmentManager = activity.supportFragmentManager
                    val bundle = Bundle()
                    bundle.putString("imageUrl", inAppAction.imageUrl)
                    val openImageLinkAction = OpenImageLinkAction(inAppAction, activity)
                    // Because the listener is bound to the activity as lifecycle owner, results
                    // are delivered only while it is at least started, and the listener is removed
                    // when the activity is destroyed.
                    fragmentManager.setFragmentResultListener(
                        "onClickImageListener",
                        activity,
                        ResultListenerAdapter(3, openImageLinkAction)
                    )
                    val fragment = ImageDialogFragment()
                    fragment.arguments = bundle
                    fragment.show(fragmentManager, "")
                }
            }
        }
    }
}
