/*
 * A ViewPager that ignores touch input while pagingEnabled is false. Both touch handlers then
 * return false without running the ViewPager logic, so swipes can't change pages.
 */
package com.quamenix.design.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class EnhancedViewPager : ViewPager {

  var pagingEnabled = true

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
      pagingEnabled && super.onInterceptTouchEvent(event)

  override fun onTouchEvent(event: MotionEvent): Boolean =
      pagingEnabled && super.onTouchEvent(event)
}
