/*
 * Runs the action on the image view's first global layout, then unregisters itself so that later
 * layouts never trigger it again.
 */
package com.dorritor.ja.catalogue.ext

import android.view.ViewTreeObserver
import android.widget.ImageView

/**
 * 初回の ViewTreeObserver.OnGlobalLayoutListener#onGlobalLayout() で必ず自身を unregister するためのリスナー
 */
class OneShotLayoutListener(
    private val view: ImageView,
    private val action: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        action()
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
