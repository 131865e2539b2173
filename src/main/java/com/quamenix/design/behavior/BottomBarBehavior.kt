/*
 * Pads a Snackbar's bottom so its text stays clear of the LinearLayout bar this behavior is
 * attached to in a CoordinatorLayout. layoutDependsOn links the bar to any Snackbar layout.
 * onDependentViewChanged then pads that Snackbar once, guarded by a flag, and
 * onDependentViewRemoved clears the flag so the next Snackbar is padded again.
 */
package com.quamenix.design.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Adds bottom padding to a Snackbar so that its content stays above
 * the bar this behavior is attached to.
 */
open class BottomBarBehavior : CoordinatorLayout.Behavior<LinearLayout> {

  @Keep constructor() : super()

  @Keep constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  /**
   * Set on the first change of a Snackbar so that later moves don't add the padding again; it is
   * reset only when the Snackbar is removed.
   */
  private var paddingApplied: Boolean = false
  private var snackbarLayout: Snackbar.SnackbarLayout? = null

  final override fun layoutDependsOn(parent: CoordinatorLayout, child: LinearLayout, dependency: View): Boolean {
    return dependency is Snackbar.SnackbarLayout
  }

  final override fun onDependentViewChanged(parent: CoordinatorLayout, child: LinearLayout, dependency: View): Boolean {
    var handled = false
    if (dependency is Snackbar.SnackbarLayout) {
      if (!paddingApplied) {
        paddingApplied = true
        snackbarLayout = dependency
        snackbarLayout?.let {
          // Get offset y translation
          val offsetY = (child.height - child.translationY).toInt()
          // The first child of the bar, if any
          val childView = child.getChildAt(0)
          // Get child height
          val height = childView?.height ?: 0

          val paddingLeft = it.paddingStart
          val paddingTop = it.paddingTop
          val paddingRight = it.paddingEnd
          // This is the visible height of the bar plus the height of its first child. For example,
          // a 56px bar moved down 20px with a 48px child gives 36 + 48 = 84px.
          val paddingBottom = offsetY + height

          // In RTL, start is the right edge, so this order keeps the physical left and right
          // paddings unchanged.
          if (it.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            it.setPadding(paddingRight, paddingTop, paddingLeft, paddingBottom)
          } else {
            it.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
          }

          it.requestLayout()
        }
      }

      handled = true
    }

    return handled
  }

  final override fun onDependentViewRemoved(
    parent: CoordinatorLayout,
    child: LinearLayout,
    dependency: View
  ) {
    if (dependency is Snackbar.SnackbarLayout) {
      paddingApplied = false
      snackbarLayout = null
    }
  }
}
