package com.norvovel.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvovel.R;

/**
 * Binds the three MyPage fields and wires each button to its handler; every id is required, so a
 * layout missing one fails at injection.
 */
public class MyPageFragment$$ViewInjector<T extends MyPageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relative_non_login_contents, "field 'mRelativeNonLoginContents'");
    target.mRelativeNonLoginContents = finder.castView(view, R.id.relative_non_login_contents, "field 'mRelativeNonLoginContents'");
    view = finder.findRequiredView(source, R.id.text_mypage_notice_status_gds_loggedin, "field 'text_mypage_notice_status_gds_loggedin'");
    target.text_mypage_notice_status_gds_loggedin = finder.castView(view, R.id.text_mypage_notice_status_gds_loggedin, "field 'text_mypage_notice_status_gds_loggedin'");
    view = finder.findRequiredView(source, R.id.text_under_merging, "field 'mUnderMerge'");
    target.mUnderMerge = finder.castView(view, R.id.text_under_merging, "field 'mUnderMerge'");
    view = finder.findRequiredView(source, R.id.btn_my_page_show_detail, "method 'onClickShowDetail'");
    // The debouncing listener drops rapid repeat taps, so one burst of clicks starts at most one
    // screen.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickShowDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_my_page_login, "method 'onClickLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.lenar_my_page_member, "method 'onClickMember'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickMember();
        }
      });
    view = finder.findRequiredView(source, R.id.lenar_my_page_like, "method 'onClickLike'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLike();
        }
      });
    view = finder.findRequiredView(source, R.id.lenar_my_page_order_history, "method 'onClickOrderHistory'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickOrderHistory();
        }
      });
    view = finder.findRequiredView(source, R.id.lenar_my_page_agreement, "method 'onClickMyPageAgreement'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickMyPageAgreement();
        }
      });
    view = finder.findRequiredView(source, R.id.lenar_my_page_leave, "method 'onClickLeave'");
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
  @Override public void reset(T target) {
    target.mRelativeNonLoginContents = null;
    target.text_mypage_notice_status_gds_loggedin = null;
    target.mUnderMerge = null;
  }
}
