/*
 * Connects MainActivity to its layout. The constructor stores the tab host, tab widget and overlay
 * view in the activity's fields and sends debounced overlay taps to onClickOverlayBackground.
 * unbind may run only once; it nulls those fields and removes the listener.
 */
package com.norvovel.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View viewOverlayBackground;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The tab host and tab widget use the platform ids android.R.id.tabhost and
        // android.R.id.tabs, which TabHost setup looks for, rather than app ids.
        target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", TabHost.class);
        target.mTabWidget = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'mTabWidget'", TabWidget.class);
        view = Utils.findRequiredView(source, R.id.overlay_background, "field 'overlayBackground' and method 'onClickOverlayBackground'");
        target.overlayBackground = view;
        // The overlay view is both a field on the activity and a click target. A second reference
        // is kept here so unbind can still detach the listener after the activity's field is
        // cleared.
        viewOverlayBackground = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOverlayBackground();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabHost = null;
        target.mTabWidget = null;
        target.overlayBackground = null;

        viewOverlayBackground.setOnClickListener(null);
        viewOverlayBackground = null;
    }
}
