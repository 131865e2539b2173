/*
 * Register this with Application.registerActivityLifecycleCallbacks. The two lambdas then run on
 * the main thread for every activity's create and resume, and the saved state is null on a first
 * creation.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle callbacks that forward create and resume to the given functions; the other
 * events do nothing.
 */
class ActivityLifecycleCallbacks(
    private val onActivityCreated: (Activity, Bundle?) -> Unit,
    private val onActivityResumed: (Activity) -> Unit
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The property and the override share a name. invoke resolves to the constructor's
        // function-typed property, not to this method, so the call does not recurse.
        onActivityCreated.invoke(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        onActivityResumed.invoke(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
