/*
 * Binds the fragment's three view fields from an inflated layout and clears them again on unbind.
 * Each lookup is required, so a layout missing any of these ids fails while the binding is
 * constructed instead of leaving a field null.
 */
package com.norvovel.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.norvovel.R;

public class PFFeedFragment_ViewBinding implements Unbinder {
    private PFFeedFragment target;

    @UiThread
    public PFFeedFragment_ViewBinding(PFFeedFragment target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipyRefreshLayout.class);
        target.textEmptyMessage = Utils.findRequiredViewAsType(source, R.id.pf_empty_message, "field 'textEmptyMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PFFeedFragment target = this.target;
        // Unbinding works once: the first call drops the target reference, so a second call throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.refresh = null;
        target.textEmptyMessage = null;
    }
}
