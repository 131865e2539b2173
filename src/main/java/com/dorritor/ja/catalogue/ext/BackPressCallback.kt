/*
 * Always-enabled back handler: it finishes the activity unless the app's tasks hold one activity
 * or fewer, where it runs the optional action instead.
 */
package com.dorritor.ja.catalogue.ext

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

class BackPressCallback(
    private val activity: ComponentActivity,
    private val onBackAction: (() -> Unit)?
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.countActivities() <= 1) {
            onBackAction?.invoke()
        } else {
            activity.finish()
        }
    }
}
