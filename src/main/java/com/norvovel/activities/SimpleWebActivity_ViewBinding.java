/*
 * Binds the WebView field and attaches the cart and exit buttons to their click methods on the
 * activity. It keeps both button views so unbind can detach their listeners, and it chains to the
 * parent binding in both the constructor and unbind.
 */
package com.norvovel.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;

public class SimpleWebActivity_ViewBinding extends BaseWebActivityNoTitleBar_ViewBinding {
  private SimpleWebActivity target;

  private View view2131361803;

  private View view2131361805;

  @UiThread
  public SimpleWebActivity_ViewBinding(SimpleWebActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleWebActivity_ViewBinding(final SimpleWebActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required-view lookups fail with an error naming the field or method when the layout
    // lacks the id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_cart, "method 'onClickActionbar_cart_web'");
    view2131361803 = view;
    // Debouncing listeners drop rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionbar_cart_web();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_exit, "method 'onClickActionbar_exit'");
    view2131361805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionbar_exit();
      }
    });
  }

  @Override
  public void unbind() {
    SimpleWebActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    view2131361803.setOnClickListener(null);
    view2131361803 = null;
    view2131361805.setOnClickListener(null);
    view2131361805 = null;

    super.unbind();
  }
}
