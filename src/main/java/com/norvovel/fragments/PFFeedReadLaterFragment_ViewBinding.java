/*
 * Binds the list, refresh layout and empty-message views of PFFeedReadLaterFragment from an
 * inflated view tree, and clears them again on unbind.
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

public class PFFeedReadLaterFragment_ViewBinding implements Unbinder {
  private PFFeedReadLaterFragment target;

  @UiThread
  public PFFeedReadLaterFragment_ViewBinding(PFFeedReadLaterFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so a layout lacking any of the three views fails at bind time.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipyRefreshLayout.class);
    target.textEmptyMessage = Utils.findRequiredViewAsType(source, R.id.pf_empty_message, "field 'textEmptyMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PFFeedReadLaterFragment target = this.target;
    // Clearing target first makes a second unbind reach this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refresh = null;
    target.textEmptyMessage = null;
  }
}
