/*
 * Connects the history fragment's fields to views in its inflated layout and wires the
 * clear-history button to onClickClearHistory; unbind later clears all of it. The constructor
 * needs the inflated view tree, and unbind can run only once.
 */
package com.norvovel.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.norvovel.R;
import com.norvovel.views.MesuredListView;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SearchHistoryFragment target;

  /**
   * Kept so unbind can remove the click listener it added.
   */
  private View viewClearHistory;

  @UiThread
  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the ID is missing from the
    // layout, so a layout change shows up at bind time.
    target.mListHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'mListHistory'", MesuredListView.class);
    target.noHistory = Utils.findRequiredViewAsType(source, R.id.no_history, "field 'noHistory'", RelativeLayout.class);
    target.trend = Utils.findRequiredViewAsType(source, R.id.trend, "field 'trend'", ChipCloud.class);
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'tvClearHistory' and method 'onClickClearHistory'");
    target.tvClearHistory = Utils.castView(view, R.id.clear_history, "field 'tvClearHistory'", TextView.class);
    viewClearHistory = view;
    // The debouncing listener ignores rapid repeat taps before they reach onClickClearHistory.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearHistory();
      }
    });
    target.trendArea = Utils.findRequiredViewAsType(source, R.id.trend_area, "field 'trendArea'", RelativeLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListHistory = null;
    target.noHistory = null;
    target.trend = null;
    target.tvClearHistory = null;
    target.trendArea = null;
    target.nestedScroll = null;

    // Removing the listener stops the view from keeping a reference to the fragment through the
    // anonymous click handler.
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
  }
}
