/*
 * Finds MembershipActivity's views by id, casts each into the activity's matching field, and sends
 * close-button taps to onClickBtnClose; unbind undoes all of it. ButterKnife.bind, which
 * BaseScreens.create calls just after setContentView, is what creates this binding, so the lookups
 * find the inflated layout.
 */
package com.norvovel.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;

/**
 * Binds the four views of MembershipActivity and wires the close button; every view is required,
 * so a layout missing one fails at bind time.
 */
public class MembershipActivity_ViewBinding implements Unbinder {
  private MembershipActivity target;

  private View viewBtnClose;

  public MembershipActivity_ViewBinding(MembershipActivity target) {
    // The views are looked up under the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MembershipActivity_ViewBinding(final MembershipActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.image_membership_barcode, "field 'mImageBarcode'");
    target.mImageBarcode = Utils.castView(view, R.id.image_membership_barcode, "field 'mImageBarcode'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickBtnClose'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    // Kept so that unbind can remove the click listener without looking the button up again.
    viewBtnClose = view;
    // The debouncing listener turns quick repeated taps into a single onClickBtnClose call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtnClose();
        }
      });
    view = Utils.findRequiredView(source, R.id.text_membership_title, "field 'textMemberTitle'");
    target.textMemberTitle = Utils.castView(view, R.id.text_membership_title, "field 'textMemberTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_membership_id, "field 'linearMembership'");
    target.linearMembership = Utils.castView(view, R.id.linear_membership_id, "field 'linearMembership'", LinearLayout.class);
  }

  @Override public void unbind() {
    MembershipActivity target = this.target;
    // Binding can be cleared only once: the first unbind sets target to null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mImageBarcode = null;
    target.btnClose = null;
    target.textMemberTitle = null;
    target.linearMembership = null;
    // Removing the listener drops the button's reference to the activity through the listener.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
