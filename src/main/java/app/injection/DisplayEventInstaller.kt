package app.injection

import android.app.Activity
import fcm.InAppMessageDisplay
import injector.InjectionHelper
import display.AnalyticsProvider

/**
 * Each call installs a new display, replacing the one on the shared AnalyticsProvider instance, so
 * the latest activity receives image clicks.
 */
object DisplayEventInstaller : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        val inAppMessageDisplay = InAppMessageDisplay(ImageClickHandler(activity))
        val eventSink = AnalyticsProvider.getInstance()
        InjectionHelper.logDebug("Setting display event component")
        eventSink.inAppMessageDisplay = inAppMessageDisplay
    }
}
