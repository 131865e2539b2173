/*
 * A ViewPager that ignores user touch: it never intercepts or consumes touch events and reports
 * that it cannot scroll horizontally, so its page changes only when code calls setCurrentItem, as
 * the base fragment does.
 */
package com.norvovel.fragments_serachCategory;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager  {

    private boolean enabled = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Always reports that horizontal scrolling is not possible
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touches reach the current page's views instead of starting a swipe.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
