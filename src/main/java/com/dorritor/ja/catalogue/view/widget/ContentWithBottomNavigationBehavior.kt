/*
 * Resizes a content view that sits in a CoordinatorLayout above a bottom LinearLayout bar. The
 * behavior tracks the bar's visible height, its height minus translationY, and asks the child to
 * lay out again whenever that changes. The measure override then finds the bar and measures the
 * child with an exact height taken from the bar's state. Only a bar that holds a
 * ProductRelationInfos child takes part in measuring.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import product.ProductRelationInfos

class ContentWithBottomNavigationBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<ViewGroup>(context, attrs) {
    private var lastNavigationHeight: Float = 0f

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ViewGroup, dependency: View): Boolean {
        return dependency is LinearLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ViewGroup, dependency: View): Boolean {
        if (dependency !is LinearLayout) {
            return false
        }
        val height = dependency.height
        val translationY = dependency.translationY
        // This skips the relayout when the visible part has not changed. For example, a bar of
        // height 168 moved down by 60 keeps 108 visible.
        if (this.lastNavigationHeight == (height - translationY)) {
            return true
        }
        child.requestLayout()
        this.lastNavigationHeight = height - translationY
        return true
    }

    // Measures the child against the parent height minus the shown navigation bar, plus the bar's first child height.
    override fun i(parent: CoordinatorLayout, child: ViewGroup, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int): Boolean {
        val dependency = parent.getDependencies(child).firstOrNull { view ->
            view is LinearLayout && (0 until view.childCount).any { index -> view.getChildAt(index) is ProductRelationInfos }
        }
        val navigation = dependency as? LinearLayout ?: return false

        val size = View.MeasureSpec.getSize(parentHeightMeasureSpec)
        val availableHeight = if (size == 0) parent.height else size
        // The bar's height is subtracted only while the bar is fully in place, and any translation
        // counts it as zero. Example: a spec size of 1920, a bar of 168 and a first child of 40
        // give exactly 1792, or 1960 once the bar moves.
        val navigationHeight = if (navigation.translationY == 0.0f) navigation.height else 0
        val firstChild = navigation.getChildAt(0)
        parent.m(
            child,
            parentWidthMeasureSpec,
            widthUsed,
            View.MeasureSpec.makeMeasureSpec(availableHeight - navigationHeight + (firstChild?.height ?: 0), View.MeasureSpec.EXACTLY)
        )
        return true
    }
}
