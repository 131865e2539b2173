/*
 * Stateless singleton that takes an activity and returns Unit without acting on it.
 */
package app.common

import android.app.Activity

internal object ActivityNoOpAction : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {}
}
