package app.injection

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.common.FragmentLifecycleCallbacks
import app.di.provider.FeatureToggle
import app.di.provider.PayCardContract
import host.FragNavHost
import com.dorritor.ja.catalogue.App
import tracking.ApiProvider
import injector.InjectionHelper

class ActivityLifecycleCallback(
    private val app: App
) : Function2<Activity, Bundle?, Unit> {
    override fun invoke(activity: Activity, savedInstanceState: Bundle?) {
        // Injection requires the Application to be a FragNavHost; otherwise startup fails with the
        // offending class named.
        if (activity is Marker || activity is FragNavHost || activity is PayCardContract) {
            activity.application.let { activityApp ->
                if (activityApp is FragNavHost) {
                    InjectionHelper.inject(activity, activityApp)
                } else {
                    throw RuntimeException(
                        String.format(
                            "%s does not implement %s",
                            activityApp.javaClass.canonicalName,
                            FragNavHost::class.java.canonicalName
                        )
                    )
                }
            }
        }


        // Unlike the FeatureToggle branch, Callbacks activities are tracked without an isEnabled
        // check, and an activity matching both is tracked twice.
        if (activity is Callbacks) {
            (activity)?.let {
                app.getFirebaseAnalyticsManager().trackActivityScreen(activity)
            }
        }
        if (activity is FeatureToggle && activity.isEnabled()) {
            (activity)?.let {
                app.getFirebaseAnalyticsManager().trackActivityScreen(
                    activity
                )
            }
        }

        (activity as? ApiProvider)?.let {
            app.certonaDataCollectionManager.onCertonaDataCollected(it)
        }

        // Registered on every FragmentActivity creation with non-recursive callbacks, so child
        // fragments are not injected or tracked.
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
