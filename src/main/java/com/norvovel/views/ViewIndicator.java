/*
 * Draws one white dot per page of the attached ViewPager's adapter: the current page's dot is
 * filled and the others are outlined, and the row is centered horizontally. setViewPager registers
 * this view as a page-change listener. onPageSelected then moves the filled dot and passes the
 * position on to the ChangePageListener. The page count is read from the adapter on each draw, so
 * nothing is drawn until a pager with an adapter is set.
 */
package com.norvovel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under a ViewPager: one dot per page, the current one filled. Reports each page change.
 */
public class ViewIndicator extends View implements ViewPager.OnPageChangeListener {

    public interface ChangePageListener {
        void changed(int position);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private ChangePageListener mListener;
    /**
     * The index of the filled dot; if it is outside 0..count-1, no dot is filled.
     */
    private int mPosition;

    public ViewIndicator(Context context) {
        super(context);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager, ChangePageListener listener) {
        mViewPager = viewPager;
        mListener = listener;
        viewPager.addOnPageChangeListener(this);
    }

    /** Shows the page as current (without moving the pager). */
    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    /**
     * 0 when no pager or adapter is set, which makes onDraw draw nothing.
     */
    private int getCount() {
        return mViewPager != null && mViewPager.getAdapter() != null ? mViewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Sizes follow the view's height: a dot's diameter is half the height, and centers are two
        // diameters apart. For example, height 20, width 200 and 3 pages give radius 5 and gap 20,
        // start (200 - 40) / 2 = 80, and centers at 80, 100 and 120.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setStyle(i == mPosition ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // setPosition stores the page and invalidates the view, so the filled dot moves before the
        // listener hears of the change.
        setPosition(position);
        if (mListener != null) {
            mListener.changed(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
