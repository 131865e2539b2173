/*
 * Connects ShopModeFragment's annotated fields and click method to its layout. The constructor
 * looks up the two header text views, each of which must exist, and wires the close icon through a
 * debouncing listener, so quick repeated taps call onClickActionbarShopModeClose only once. unbind
 * clears the fields and the listener and must run only once.
 */
package com.norvovel.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;

public class ShopModeFragment_ViewBinding implements Unbinder {
  private ShopModeFragment target;

  private View closeIconView;

  @UiThread
  public ShopModeFragment_ViewBinding(final ShopModeFragment target, View source) {
    this.target = target;

    View view;
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.shop_mode_header_name, "field 'userNameView'", TextView.class);
    target.userNameSuffixView = Utils.findRequiredViewAsType(source, R.id.shop_mode_header_suffix, "field 'userNameSuffixView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_mode_close_icon, "method 'onClickActionbarShopModeClose'");
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActionbarShopModeClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopModeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameView = null;
    target.userNameSuffixView = null;

    // The listener is cleared so that the view no longer holds a reference to the fragment.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
  }
}
