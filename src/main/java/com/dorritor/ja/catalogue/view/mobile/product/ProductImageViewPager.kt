/*
 * A ViewPager whose swiping can be switched off through pagingEnabled. An IllegalArgumentException
 * thrown during touch handling is caught and the event is reported as not handled.
 */
package com.dorritor.ja.catalogue.view.mobile.product

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ProductImageViewPager @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : androidx.viewpager.widget.ViewPager(context, attrs) {

    var pagingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent) = try {
        // When paging is disabled the super call is skipped, so the pager neither intercepts nor
        // consumes the touch.
        pagingEnabled && super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    override fun onInterceptHoverEvent(ev: MotionEvent) = try {
        // Hover events go through the touch-interception logic and are not gated by pagingEnabled.
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    override fun onTouchEvent(ev: MotionEvent) = try {
        pagingEnabled && super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
