/*
 * Runs as a hook that receives each activity and its saved state. It injects marked activities
 * through Dagger, reports screens to the app's analytics manager, passes ApiProvider activities to
 * the data-collection manager, and registers fragment callbacks on FragmentActivity hosts. Those
 * fragment callbacks repeat the same work per fragment: injection on attach, data collection on
 * create, and tracking plus start-session handling on resume.
 */
package app.injection

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.common.FragmentLifecycleCallbacks
import app.di.provider.FeatureToggle
import app.di.provider.PayCardContract
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import com.dorritor.ja.catalogue.App
import tracking.ApiProvider

class ActivityLifecycleCallback(
    private val app: App
) : Function2<Activity, Bundle?, Unit> {
    override fun invoke(activity: Activity, savedInstanceState: Bundle?) {
        // Injection requires the Application to be a HasAndroidInjector; otherwise startup fails with the
        // offending class named.
        if (activity is Marker || activity is HasAndroidInjector || activity is PayCardContract) {
            activity.application.let { activityApp ->
                if (activityApp is HasAndroidInjector) {
                    AndroidInjection.inject(activity)
                } else {
                    throw RuntimeException(
                        String.format(
                            "%s does not implement %s",
                            activityApp.javaClass.canonicalName,
                            HasAndroidInjector::class.java.canonicalName
                        )
                    )
                }
            }
        }


        // The Callbacks and FeatureToggle checks are independent, so an activity matching both is
        // reported twice; a FeatureToggle activity is reported only while its isEnabled returns
        // true.
        if (activity is Callbacks) {
            (activity)?.let {
                app.firebaseAnalyticsManager.trackActivityScreen(activity)
            }
        }
        if (activity is FeatureToggle && activity.isEnabled()) {
            (activity)?.let {
                app.firebaseAnalyticsManager.trackActivityScreen(
                    activity
                )
            }
        }

        (activity as? ApiProvider)?.let {
            app.certonaDataCollectionManager.onCertonaDataCollected(it)
        }

        // The false argument limits the callbacks to fragments of this manager, not fragments
        // nested inside them; each invocation registers a fresh set of callbacks.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                FragmentLifecycleCallbacks(
                    onFragmentAttached = InjectorFragmentCallback(activity),
                    onFragmentCreated = CertonaFragmentCallback(app),
                    onFragmentResumed = FragmentTrackingCallback(app)
                ),
                false
            )
        }
    }
}
