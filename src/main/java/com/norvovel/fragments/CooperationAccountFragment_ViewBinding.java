/*
 * Connects CooperationAccountFragment's Butterknife fields and click handler to views found under
 * a source view, and undoes that on unbind. The constructor looks up each view by ID and fails if
 * one is missing or of the wrong type. It keeps the clickable row so unbind can detach that row's
 * listener.
 */
package com.norvovel.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;

public class CooperationAccountFragment_ViewBinding implements Unbinder {
  private CooperationAccountFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewRelativeCheckAccount;

  @UiThread
  public CooperationAccountFragment_ViewBinding(final CooperationAccountFragment target, View
      source) {
    this.target = target;

    View view;
    target.tMailaddress = Utils.findRequiredViewAsType(source, R.id.text_mail_address,
        "field 'tMailaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_check_account, "field 'rCheckAccount' and "
        +
        "method 'onClickLink'");
    target.rCheckAccount = Utils.castView(view, R.id.relative_check_account, "field " +
        "'rCheckAccount'", RelativeLayout.class);
    viewRelativeCheckAccount = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs onClickLink once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLink();
      }
    });
    target.netWorkErrorLayout = Utils.findRequiredViewAsType(source, R.id
            .frame_network_error_layout,
        "field 'netWorkErrorLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperationAccountFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tMailaddress = null;
    target.rCheckAccount = null;
    target.netWorkErrorLayout = null;

    viewRelativeCheckAccount.setOnClickListener(null);
    viewRelativeCheckAccount = null;
  }
}
