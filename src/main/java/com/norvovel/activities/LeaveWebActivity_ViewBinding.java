/*
 * Binds LeaveWebActivity's web view from a source view, by default the window's decor view, and
 * clears it again on unbind.
 */
package com.norvovel.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.R;

/**
 * View binding for LeaveWebActivity: its web view, the one field it binds.
 */
public class LeaveWebActivity_ViewBinding implements Unbinder {
  private LeaveWebActivity target;

  @UiThread
  public LeaveWebActivity_ViewBinding(LeaveWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveWebActivity_ViewBinding(LeaveWebActivity target, View source) {
    this.target = target;

    // A layout without R.id.webview, or with a view of another type there, fails here at bind
    // time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveWebActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
