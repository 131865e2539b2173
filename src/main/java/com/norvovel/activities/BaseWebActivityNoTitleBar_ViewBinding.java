/*
 * Binds a BaseWebActivityNoTitleBar to its layout. The constructor finds the header under the
 * source view and stores it in the activity's headerMenues field. It sends debounced taps on the
 * close button to onClickClose. unbind undoes both steps and may run only once per binding.
 */
package com.norvovel.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;

public class BaseWebActivityNoTitleBar_ViewBinding implements Unbinder {
    private BaseWebActivityNoTitleBar target;
    private View viewActionbarClose;

    @UiThread
    public BaseWebActivityNoTitleBar_ViewBinding(BaseWebActivityNoTitleBar target) {
        // This form searches the activity's whole window decor view, so the layout must already be
        // set on the activity when this is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseWebActivityNoTitleBar_ViewBinding(final BaseWebActivityNoTitleBar target, View source) {
        this.target = target;

        View view;
        target.headerMenues = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerMenues'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.actionbar_close, "method 'onClickClose'");
        // The close button is kept here only so unbind can remove its listener later; the activity
        // has no field for it.
        viewActionbarClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseWebActivityNoTitleBar target = this.target;
        // A second call finds target already null and throws instead of touching views that were
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerMenues = null;

        viewActionbarClose.setOnClickListener(null);
        viewActionbarClose = null;
    }
}
