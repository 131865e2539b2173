package com.norvovel.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvovel.R;

/**
 * Binds the PointFragment view fields and click handlers from the layout. Each findRequiredView
 * fails if its id is missing from the layout.
 */
public class PointFragment$$ViewInjector<T extends PointFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surface_g_logo, "field 'mGlogo'");
    target.mGlogo = finder.castView(view, R.id.surface_g_logo, "field 'mGlogo'");
    view = finder.findRequiredView(source, R.id.image_logo_base, "field 'mLogoBase'");
    target.mLogoBase = finder.castView(view, R.id.image_logo_base, "field 'mLogoBase'");
    view = finder.findRequiredView(source, R.id.image_logo_foreground_dummy, "field 'mLogoForegroundDummy'");
    target.mLogoForegroundDummy = finder.castView(view, R.id.image_logo_foreground_dummy, "field 'mLogoForegroundDummy'");
    view = finder.findRequiredView(source, R.id.text_current_point, "field 'mTextCurrentPoint'");
    target.mTextCurrentPoint = finder.castView(view, R.id.text_current_point, "field 'mTextCurrentPoint'");
    view = finder.findRequiredView(source, R.id.text_lose_point, "field 'mTextLosePoint'");
    target.mTextLosePoint = finder.castView(view, R.id.text_lose_point, "field 'mTextLosePoint'");
    view = finder.findRequiredView(source, R.id.rlayout_rank, "field 'rLalyoutRank'");
    target.rLalyoutRank = finder.castView(view, R.id.rlayout_rank, "field 'rLalyoutRank'");
    view = finder.findRequiredView(source, R.id.rlayout_rankup, "field 'rLayoutRankup'");
    target.rLayoutRankup = finder.castView(view, R.id.rlayout_rankup, "field 'rLayoutRankup'");
    view = finder.findRequiredView(source, R.id.rlayout_percent, "field 'rLayoutPercent'");
    target.rLayoutPercent = finder.castView(view, R.id.rlayout_percent, "field 'rLayoutPercent'");
    view = finder.findRequiredView(source, R.id.text_percent_value, "field 'mTextPercent'");
    target.mTextPercent = finder.castView(view, R.id.text_percent_value, "field 'mTextPercent'");
    view = finder.findRequiredView(source, R.id.text_rank_up_money, "field 'mTextRankUpMoney'");
    target.mTextRankUpMoney = finder.castView(view, R.id.text_rank_up_money, "field 'mTextRankUpMoney'");
    view = finder.findRequiredView(source, R.id.text_rank_up, "field 'mTextRankup'");
    target.mTextRankup = finder.castView(view, R.id.text_rank_up, "field 'mTextRankup'");
    view = finder.findRequiredView(source, R.id.text_rank, "field 'mTextRank'");
    target.mTextRank = finder.castView(view, R.id.text_rank, "field 'mTextRank'");
    view = finder.findRequiredView(source, R.id.text_under_merging, "field 'mUnderMerging'");
    target.mUnderMerging = finder.castView(view, R.id.text_under_merging, "field 'mUnderMerging'");
    // This view is both a bound field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.btnPointGettingPoint, "field 'mBtnGetPoint' and method 'onClickGettingPoint'");
    target.mBtnGetPoint = finder.castView(view, R.id.btnPointGettingPoint, "field 'mBtnGetPoint'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, which stops
    // a double tap from launching two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickGettingPoint();
        }
      });
    view = finder.findRequiredView(source, R.id.text_rank_result, "field 'mTextRankResult'");
    target.mTextRankResult = finder.castView(view, R.id.text_rank_result, "field 'mTextRankResult'");
    view = finder.findRequiredView(source, R.id.btn_point_show_detail, "field 'mTextPointDetail' and method 'onClickShowDetail'");
    target.mTextPointDetail = finder.castView(view, R.id.btn_point_show_detail, "field 'mTextPointDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickShowDetail();
        }
      });
    // These buttons have no field and only get a click handler.
    view = finder.findRequiredView(source, R.id.btnPointHistory, "method 'onClickPointHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickPointHistory();
        }
      });
    view = finder.findRequiredView(source, R.id.btnExchangeCupon, "method 'onClickExchangeCupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickExchangeCupon();
        }
      });
    view = finder.findRequiredView(source, R.id.btnCuponList, "method 'onClickCuponList'");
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
  @Override public void reset(T target) {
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
