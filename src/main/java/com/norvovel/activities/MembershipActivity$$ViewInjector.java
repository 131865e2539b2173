package com.norvovel.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvovel.R;

/**
 * Binds the four views of MembershipActivity and wires the close button; every view is required,
 * so a layout missing one fails at inject time.
 */
public class MembershipActivity$$ViewInjector<T extends com.norvovel.activities.MembershipActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_membership_barcode, "field 'mImageBarcode'");
    target.mImageBarcode = finder.castView(view, R.id.image_membership_barcode, "field 'mImageBarcode'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickBtnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    // The debouncing listener drops rapid repeat taps, so finish runs once per burst of clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtnClose();
        }
      });
    view = finder.findRequiredView(source, R.id.text_membership_title, "field 'textMemberTitle'");
    target.textMemberTitle = finder.castView(view, R.id.text_membership_title, "field 'textMemberTitle'");
    view = finder.findRequiredView(source, R.id.linear_membership_id, "field 'linearMembership'");
    target.linearMembership = finder.castView(view, R.id.linear_membership_id, "field 'linearMembership'");
  }

  /**
   * Clears the view references so the activity no longer holds them once the views are released.
   */
  @Override public void reset(T target) {
    target.mImageBarcode = null;
    target.btnClose = null;
    target.textMemberTitle = null;
    target.linearMembership = null;
  }
}
