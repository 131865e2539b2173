/*
 * Connects a PointFragment to its inflated layout. The constructor looks up each view by id, casts
 * it to the field's type and stores it on the fragment. For five buttons it also sets a click
 * listener that calls the matching fragment method. unbind must come after the constructor and
 * only once, because it clears the stored target and a second call throws. Between the two calls,
 * the fragment's fields hold the live views.
 */
package com.norvovel.fragments;

import android.view.View;

import android.widget.RelativeLayout;
import com.norvovel.views.LogoAnimeView;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.norvovel.R;

/**
 * Binds the PointFragment view fields and click handlers from the layout. Each findRequiredView
 * fails if its id is missing from the layout.
 */
public class PointFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how unbind detects a second call.
   */
  private PointFragment target;

  /**
   * source is the root view that the ids are searched under; target is captured by the listeners
   * below, which call its methods directly.
   */
  public PointFragment_ViewBinding(final PointFragment target, View source) {
    this.target = target;
    // One scratch variable is reused for every lookup, and each view is stored on target before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView
    // throws when the view is not of the given class, so a layout change shows up here rather than
    // later as a null field.
    view = Utils.findRequiredView(source, R.id.surface_g_logo, "field 'mGlogo'");
    target.mGlogo = Utils.castView(view, R.id.surface_g_logo, "field 'mGlogo'", LogoAnimeView.class);
    view = Utils.findRequiredView(source, R.id.image_logo_base, "field 'mLogoBase'");
    target.mLogoBase = Utils.castView(view, R.id.image_logo_base, "field 'mLogoBase'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_logo_foreground_dummy, "field 'mLogoForegroundDummy'");
    target.mLogoForegroundDummy = Utils.castView(view, R.id.image_logo_foreground_dummy, "field 'mLogoForegroundDummy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_current_point, "field 'mTextCurrentPoint'");
    target.mTextCurrentPoint = Utils.castView(view, R.id.text_current_point, "field 'mTextCurrentPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_lose_point, "field 'mTextLosePoint'");
    target.mTextLosePoint = Utils.castView(view, R.id.text_lose_point, "field 'mTextLosePoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_rank, "field 'rLalyoutRank'");
    target.rLalyoutRank = Utils.castView(view, R.id.rlayout_rank, "field 'rLalyoutRank'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlayout_rankup, "field 'rLayoutRankup'");
    target.rLayoutRankup = Utils.castView(view, R.id.rlayout_rankup, "field 'rLayoutRankup'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlayout_percent, "field 'rLayoutPercent'");
    target.rLayoutPercent = Utils.castView(view, R.id.rlayout_percent, "field 'rLayoutPercent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_percent_value, "field 'mTextPercent'");
    target.mTextPercent = Utils.castView(view, R.id.text_percent_value, "field 'mTextPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_rank_up_money, "field 'mTextRankUpMoney'");
    target.mTextRankUpMoney = Utils.castView(view, R.id.text_rank_up_money, "field 'mTextRankUpMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_rank_up, "field 'mTextRankup'");
    target.mTextRankup = Utils.castView(view, R.id.text_rank_up, "field 'mTextRankup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_rank, "field 'mTextRank'");
    target.mTextRank = Utils.castView(view, R.id.text_rank, "field 'mTextRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_under_merging, "field 'mUnderMerging'");
    target.mUnderMerging = Utils.castView(view, R.id.text_under_merging, "field 'mUnderMerging'", TextView.class);
    // This view is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btnPointGettingPoint, "field 'mBtnGetPoint' and method 'onClickGettingPoint'");
    target.mBtnGetPoint = Utils.castView(view, R.id.btnPointGettingPoint, "field 'mBtnGetPoint'", TextView.class);
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, which stops
    // a double tap from launching two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onClickGettingPoint takes no arguments, so the clicked view p0 is not passed on.
          target.onClickGettingPoint();
        }
      });
    view = Utils.findRequiredView(source, R.id.text_rank_result, "field 'mTextRankResult'");
    target.mTextRankResult = Utils.castView(view, R.id.text_rank_result, "field 'mTextRankResult'", TextView.class);
    // Same pattern as the button above: a field and a click handler from one lookup.
    view = Utils.findRequiredView(source, R.id.btn_point_show_detail, "field 'mTextPointDetail' and method 'onClickShowDetail'");
    target.mTextPointDetail = Utils.castView(view, R.id.btn_point_show_detail, "field 'mTextPointDetail'", TextView.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickShowDetail();
        }
      });
    // These buttons have no field and only get a click handler.
    view = Utils.findRequiredView(source, R.id.btnPointHistory, "method 'onClickPointHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickPointHistory();
        }
      });
    // The method names are spelled exactly as on PointFragment, and they must match for this class
    // to compile.
    view = Utils.findRequiredView(source, R.id.btnExchangeCupon, "method 'onClickExchangeCupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickExchangeCupon();
        }
      });
    view = Utils.findRequiredView(source, R.id.btnCuponList, "method 'onClickCuponList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCuponList();
        }
      });
  }

  /**
   * Nulls every bound view so that delayed runnables can detect a destroyed view.
   * textAnimationHandlerC2B and textAnimationHandlerB2A check mLogoForegroundDummy for this.
   */
  @Override public void unbind() {
    PointFragment target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that the check above fails on any later call.
    this.target = null;
    // All sixteen fields bound in the constructor are cleared here, one for one, so a field added
    // there needs a matching line here.
    target.mGlogo = null;
    target.mLogoBase = null;
    target.mLogoForegroundDummy = null;
    target.mTextCurrentPoint = null;
    target.mTextLosePoint = null;
    target.rLalyoutRank = null;
    target.rLayoutRankup = null;
    target.rLayoutPercent = null;
    target.mTextPercent = null;
    target.mTextRankUpMoney = null;
    target.mTextRankup = null;
    target.mTextRank = null;
    target.mUnderMerging = null;
    target.mBtnGetPoint = null;
    target.mTextRankResult = null;
    target.mTextPointDetail = null;
  }
}
