/*
 * Binds the try-again text of NoNetworkActivity to onClickTryAgain with a debounced click
 * listener, found in the given root or the window's decor view. The view is kept so unbind can
 * detach the listener; no fields of the activity are assigned.
 */
package com.norvovel.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;

public class NoNetworkActivity_ViewBinding implements Unbinder {
  private NoNetworkActivity target;

  private View tryAgainView;

  @UiThread
  public NoNetworkActivity_ViewBinding(NoNetworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoNetworkActivity_ViewBinding(final NoNetworkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_try_again, "method 'onClickTryAgain'");
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTryAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}
