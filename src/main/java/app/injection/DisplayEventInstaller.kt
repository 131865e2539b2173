/*
 * Installs an InAppMessageDisplay, whose actions go to an ImageClickHandler bound to the given
 * activity, as Firebase In-App Messaging's display component.
 */
package app.injection

import android.app.Activity
import fcm.InAppMessageDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import timber.log.Timber

object DisplayEventInstaller : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        val inAppMessageDisplay = InAppMessageDisplay(ImageClickHandler(activity))
        val eventSink = FirebaseInAppMessaging.getInstance()
        Timber.d("Setting display event component")
        eventSink.setMessageDisplayComponent(inAppMessageDisplay)
    }
}
