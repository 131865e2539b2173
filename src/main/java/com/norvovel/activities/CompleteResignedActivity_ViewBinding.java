/*
 * Binds the restart button of CompleteResignedActivity to onClickRestartApp with a debounced click
 * listener, and removes that listener on unbind. The button is found in the given root, or in the
 * window's decor view by default. It is kept here only so unbind can clear its listener; no
 * activity fields are assigned.
 */
package com.norvovel.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;

public class CompleteResignedActivity_ViewBinding implements Unbinder {
  private CompleteResignedActivity target;

  private View restartAppButtonView;

  @UiThread
  public CompleteResignedActivity_ViewBinding(CompleteResignedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteResignedActivity_ViewBinding(final CompleteResignedActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnReStart_app, "method 'onClickRestartApp'");
    restartAppButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestartApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    restartAppButtonView.setOnClickListener(null);
    restartAppButtonView = null;
  }
}
