/*
 * Connects a MyPageFragment to its inflated view. The constructor looks up three views by id into
 * the fragment's fields and puts debouncing click listeners on seven more, each calling one
 * handler on the fragment. Every lookup uses findRequiredView, so each id must exist in the
 * layout, and castView checks the view's class. unbind releases the fields and may run only once.
 */
package com.norvovel.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.norvovel.R;

/**
 * Binds the three MyPage fields and wires each button to its handler; every id is required, so a
 * layout missing one fails at injection.
 */
public class MyPageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as released.
   */
  private MyPageFragment target;

  public MyPageFragment_ViewBinding(final MyPageFragment target, View source) {
    this.target = target;
    View view;
    // One view variable is reused for each lookup in turn.
    view = Utils.findRequiredView(source, R.id.relative_non_login_contents, "field 'mRelativeNonLoginContents'");
    target.mRelativeNonLoginContents = Utils.castView(view, R.id.relative_non_login_contents, "field 'mRelativeNonLoginContents'", RelativeLayout.class);
    // The description string names the field or method in the error raised when an id is missing.
    view = Utils.findRequiredView(source, R.id.text_mypage_notice_status_gds_loggedin, "field 'text_mypage_notice_status_gds_loggedin'");
    target.text_mypage_notice_status_gds_loggedin = Utils.castView(view, R.id.text_mypage_notice_status_gds_loggedin, "field 'text_mypage_notice_status_gds_loggedin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_under_merging, "field 'mUnderMerge'");
    target.mUnderMerge = Utils.castView(view, R.id.text_under_merging, "field 'mUnderMerge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_page_show_detail, "method 'onClickShowDetail'");
    // The debouncing listener drops rapid repeat taps, so one burst of clicks starts at most one
    // screen.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The final constructor parameter is captured, not this.target, so these taps still
          // reach the fragment after unbind.
          target.onClickShowDetail();
        }
      });
    view = Utils.findRequiredView(source, R.id.btn_my_page_login, "method 'onClickLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLogin();
        }
      });
    // The remaining ids are rows whose taps go to the member, like, order history, agreement and
    // leave handlers.
    view = Utils.findRequiredView(source, R.id.lenar_my_page_member, "method 'onClickMember'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickMember();
        }
      });
    view = Utils.findRequiredView(source, R.id.lenar_my_page_like, "method 'onClickLike'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLike();
        }
      });
    view = Utils.findRequiredView(source, R.id.lenar_my_page_order_history, "method 'onClickOrderHistory'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickOrderHistory();
        }
      });
    view = Utils.findRequiredView(source, R.id.lenar_my_page_agreement, "method 'onClickMyPageAgreement'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickMyPageAgreement();
        }
      });
    view = Utils.findRequiredView(source, R.id.lenar_my_page_leave, "method 'onClickLeave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLeave();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the released views and still
   * reference the fragment.
   */
  @Override public void unbind() {
    MyPageFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRelativeNonLoginContents = null;
    target.text_mypage_notice_status_gds_loggedin = null;
    target.mUnderMerge = null;
  }
}
