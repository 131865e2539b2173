/*
 * A no-argument callable that clears HomeActivity's fragment stack to its root when a fragment is
 * current, discarding any exception that clearStack throws.
 */
package com.dorritor.ja.catalogue.view.mobile.home

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PopHomeStackAction(
    val activity: HomeActivity,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (activity.viewState.currentFrag != null) {
            kotlin.runCatching {
                val fragNavController = activity.viewState
                fragNavController.clearStack(fragNavController.defaultTransactionOptions)
            }
        }
    }
}
