package com.quamenix.design.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * Provides smooth scrolling behavior for an {@link AppBarLayout}.
 */
class SmoothAppBarLayoutBehavior(context: Context, attrs: AttributeSet?) :
    AppBarLayout.Behavior(context, attrs) {

  override fun onNestedPreScroll(
    coordinatorLayout: CoordinatorLayout,
    child: AppBarLayout,
    target: View,
    dx: Int,
    dy: Int,
    consumed: IntArray,
    type: Int
  ) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    // Runs after the parent has consumed its share, so the offset checked is the one after this
    // scroll step.
    stopNestedScrollAtEdge(dy, child, target, type)
  }

  override fun onNestedScrollAccepted(
    coordinatorLayout: CoordinatorLayout,
    child: AppBarLayout,
    directTargetChild: View,
    target: View,
    axes: Int,
    type: Int
  ) {
    // No scroll delta is known yet when the scroll is accepted, so a zero delta is passed in the
    // dy position.
    stopNestedScrollAtEdge(0, child, target, type)
  }

  /**
   * Disable nested scrolling when at the top or bottom of the list.
   */
  private fun stopNestedScrollAtEdge(dy: Int, layout: AppBarLayout, view: View?, type: Int) {
    // Only fling-driven scrolls are stopped; touch scrolling keeps its normal handling.
    if (type == ViewCompat.TYPE_NON_TOUCH) {
      val currentOffset = topAndBottomOffset

      // Offset 0 means fully expanded and -totalScrollRange fully collapsed; a fling pushing past
      // either edge is stopped.
      if (dy < 0 && currentOffset == 0 || dy > 0 && currentOffset == -layout.totalScrollRange) {
        view?.let {
          ViewCompat.stopNestedScroll(it, ViewCompat.TYPE_NON_TOUCH)
        }
      }
    }
  }
}
