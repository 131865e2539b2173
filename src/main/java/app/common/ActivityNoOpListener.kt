/*
 * Single shared instance that receives an activity and leaves it untouched.
 */
package app.common

import android.app.Activity

// no-op listener
internal object ActivityNoOpListener : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {}
}
