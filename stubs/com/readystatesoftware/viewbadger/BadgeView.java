// Stand-in for Jeff Gilfelt's android-viewbadger (not published on Maven Central): a TextView shown over a target view.
// It keeps the real class's calls; the badge is added to the target's parent instead of re-wrapping the target.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    public static final int POSITION_TOP_RIGHT = 2;

    private final View target;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setVisibility(View.GONE);
        setGravity(Gravity.CENTER);
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    public void setBadgePosition(int position) { }

    public void setBadgeBackgroundColor(int color) { setBackgroundColor(color); }

    public void setBadgeMargin(int horizontal, int vertical) { }

    public View getTarget() { return target; }

    public void show() { setVisibility(View.VISIBLE); }

    public void hide() { setVisibility(View.GONE); }

}
