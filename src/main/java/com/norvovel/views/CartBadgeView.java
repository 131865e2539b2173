/*
 * Wraps a BadgeView in the top-right corner of an ImageView to show the cart item count stored in
 * Memory. update shows the count when it is above zero and hides the badge otherwise. The badge
 * changes only when update or hide is called.
 */
package com.norvovel.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.readystatesoftware.viewbadger.BadgeView;

public class CartBadgeView {
    private Context mContext;
    private BadgeView mView;

    public CartBadgeView(Context context, ImageView target) {
        mContext = context;
        mView = createBadgeView(context, target);
    }

    private BadgeView createBadgeView(@NonNull Context context, @NonNull View target) {
        BadgeView view = new BadgeView(context, target);
        view.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        view.setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.badge_text_red));
        view.setBadgeMargin(0, 0);
        // Padding values are raw pixels, not density-scaled.
        view.setPadding(20, 0, 20, 2);
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.badge_circle));
        view.setTypeface(Memory.getGUFontRegular(context));
        view.setIncludeFontPadding(false);
        return view;
    }

    private void show(@NonNull String data) {
        mView.setText(data);
        mView.show();
    }

    public void hide() {
        mView.hide();
    }

    public void update() {
        // A count of zero or less hides the badge; a count of 3 shows the text 3.
        if (Memory.getCartItemCount(mContext) > 0) {
            show(String.valueOf(Memory.getCartItemCount(mContext)));
        } else {
            hide();
        }
    }
}
