/*
 * ViewPager whose swiping can be switched off by two flags that both default to true.
 * isViewPagingEnable blocks the pager's own touch handling, interception and scroll checks.
 * isWebPagingEnabled blocks only interception and canScroll, so touches can still reach child
 * views while direct drags on the pager still work.
 */
package com.norvovel.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomViewPager extends ViewPager {

    private boolean isWebPagingEnabled = true;
    private boolean isViewPagingEnable = true;

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isViewPagingEnable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Any flag being off returns false before the base class runs; an
            // IllegalArgumentException from the base class is printed and treated as no
            // interception, leaving the gesture with the children.
            return isViewPagingEnable && isWebPagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return isViewPagingEnable && isWebPagingEnabled && super.canScroll(v, checkV, dx, x, y);
    }

    /**
     * Affects only interception and canScroll; onTouchEvent still pages while isViewPagingEnable
     * is true.
     */
    public void setWebPagingEnabled(boolean enabled) {
        isWebPagingEnabled = enabled;
    }

    /**
     * 画面(ViewPager)のスワイプのon/offを行う
     *
     * @param b true/false
     */
    public void setViewPagingEnabled(boolean b) {
        isViewPagingEnable = b;
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

}
