/*
 * Shared stateless instance that ignores whatever activity it is invoked with.
 */
package app.common

import android.app.Activity

// no-op callback
internal object ActivityNoOpCallback : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {}
}
