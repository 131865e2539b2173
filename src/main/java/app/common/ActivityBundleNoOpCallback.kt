/*
 * Stateless singleton that takes an activity and nullable saved state, then does nothing.
 */
package app.common

import android.app.Activity
import android.os.Bundle

// lambda with bundle parameter
internal object ActivityBundleNoOpCallback : Function2<Activity, Bundle?, Unit> {

    override fun invoke(activity: Activity, savedInstanceState: Bundle?) {}
}
