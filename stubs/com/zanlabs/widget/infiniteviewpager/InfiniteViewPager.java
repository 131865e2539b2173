// Stand-in for com.zanlabs.widget:infiniteviewpager (InfiniteViewPager), not served by Maven Central:
// a ViewPager that moves to the next page (wrapping to the first) every auto-scroll interval once started.
package com.zanlabs.widget.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class InfiniteViewPager extends ViewPager {

    private long mAutoScrollTime = 5000;
    private boolean mAutoScroll;

    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            if (!mAutoScroll || getAdapter() == null || getAdapter().getCount() == 0) {
                return;
            }
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            postDelayed(this, mAutoScrollTime);
        }
    };

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoScrollTime(long autoScrollTime) {
        mAutoScrollTime = autoScrollTime;
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        removeCallbacks(mScroll);
        postDelayed(mScroll, mAutoScrollTime);
    }
}
