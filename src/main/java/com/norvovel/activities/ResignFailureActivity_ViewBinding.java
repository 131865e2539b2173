/*
 * Routes debounced taps on text_try_again to ResignFailureActivity.onClickTryAgain. No activity
 * fields are set, so unbind only drops the target and detaches the listener. A second unbind
 * throws.
 */
package com.norvovel.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;

public class ResignFailureActivity_ViewBinding implements Unbinder {
    private ResignFailureActivity target;
    private View viewTextTryAgain;

    @UiThread
    public ResignFailureActivity_ViewBinding(ResignFailureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResignFailureActivity_ViewBinding(final ResignFailureActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_try_again, "method 'onClickTryAgain'");
        viewTextTryAgain = view;
        // The debouncing listener drops a rapid repeat tap, on top of the activity's own
        // isClickedResigned check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTryAgain();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // After the first unbind target is null, so a repeat call throws instead of touching the
        // released view.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        viewTextTryAgain.setOnClickListener(null);
        viewTextTryAgain = null;
    }
}
