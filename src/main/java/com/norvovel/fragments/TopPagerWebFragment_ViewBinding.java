/*
 * Binds the views of a TopPagerWebFragment layout to the fragment's fields and wires their clicks,
 * following ButterKnife's Unbinder contract. The constructor looks up each view under source and
 * assigns refreshLayout, webView, progressBar, wmkTabGroup, wmkKids and the other fields the tab
 * fragments use. It also attaches click listeners that call the fragment's handlers. unbind must
 * be called once when the views go away. It nulls every field the constructor assigned and
 * detaches the listeners through the views kept here.
 */
package com.norvovel.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;
import com.norvovel.views.CustomSwipeRefreshLayout;
import com.norvovel.views.GuWebView;
import com.norvovel.views.WmkChoiceView;

public class TopPagerWebFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private TopPagerWebFragment target;

  /**
   * Clickable views are kept so unbind can still reach them to remove their listeners after the
   * fragment's fields are nulled.
   */
  private View topWmkMenuView7f0a025a;

  private View wmkWomenView7f0a0285;

  private View wmkMenView7f0a0283;

  private View wmkKidsView7f0a0281;

  private View overlayBackgroundView7f0a0162;

  @UiThread
  public TopPagerWebFragment_ViewBinding(final TopPagerWebFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing or the view has
    // another type. The quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'refreshLayout'", CustomSwipeRefreshLayout.class);
    target.topTabBottomSeparator = Utils.findRequiredView(source, R.id.divider_top_tab_bottom, "field 'topTabBottomSeparator'");
    target.topTabBottomShadow = Utils.findRequiredViewAsType(source, R.id.shadow_top_tab_bottom, "field 'topTabBottomShadow'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.guWebView, "field 'webView'", GuWebView.class);
    target.wmkTabGroup = Utils.findRequiredViewAsType(source, R.id.group_top_wmk_menu, "field 'wmkTabGroup'", LinearLayout.class);
    // The local view variable is reused for each clickable view: it is cast into the fragment
    // field, saved here and given a listener.
    view = Utils.findRequiredView(source, R.id.top_wmk_menu, "field 'wmkMenu' and method 'onClickWmkMenu'");
    target.wmkMenu = Utils.castView(view, R.id.top_wmk_menu, "field 'wmkMenu'", ConstraintLayout.class);
    topWmkMenuView7f0a025a = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a rapid
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWmkMenu();
      }
    });
    target.selectedWmk = Utils.findRequiredViewAsType(source, R.id.top_wmk_menu_name, "field 'selectedWmk'", ImageView.class);
    target.expandState = Utils.findRequiredViewAsType(source, R.id.top_wmk_menu_expand, "field 'expandState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wmk_menu_women, "field 'wmkWomen' and method 'onClickWmk'");
    target.wmkWomen = Utils.castView(view, R.id.wmk_menu_women, "field 'wmkWomen'", WmkChoiceView.class);
    wmkWomenView7f0a0285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Women, men and kids all call onClickWmk, and the clicked view is the only argument that
        // distinguishes them.
        target.onClickWmk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wmk_menu_men, "field 'wmkMen' and method 'onClickWmk'");
    target.wmkMen = Utils.castView(view, R.id.wmk_menu_men, "field 'wmkMen'", WmkChoiceView.class);
    wmkMenView7f0a0283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWmk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wmk_menu_kids, "field 'wmkKids' and method 'onClickWmk'");
    target.wmkKids = Utils.castView(view, R.id.wmk_menu_kids, "field 'wmkKids'", WmkChoiceView.class);
    wmkKidsView7f0a0281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWmk(v);
      }
    });
    target.wmkList = Utils.findRequiredViewAsType(source, R.id.top_wmk_menu_list, "field 'wmkList'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressBar'", ContentLoadingProgressBar.class);
    view = Utils.findRequiredView(source, R.id.overlay_background, "field 'overlayBackground' and method 'onClickOverlayBackground'");
    // Assigned without a cast because the field takes a plain View.
    target.overlayBackground = view;
    overlayBackgroundView7f0a0162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOverlayBackground();
      }
    });
    target.networkErrorFrame = Utils.findRequiredViewAsType(source, R.id.frame_network_error, "field 'networkErrorFrame'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopPagerWebFragment target = this.target;
    // A second unbind throws IllegalStateException instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call takes the error path above.
    this.target = null;

    target.refreshLayout = null;
    target.topTabBottomSeparator = null;
    target.topTabBottomShadow = null;
    target.webView = null;
    target.wmkTabGroup = null;
    target.wmkMenu = null;
    target.selectedWmk = null;
    target.expandState = null;
    target.wmkWomen = null;
    target.wmkMen = null;
    target.wmkKids = null;
    target.wmkList = null;
    target.progressBar = null;
    target.overlayBackground = null;
    target.networkErrorFrame = null;

    // Listeners are removed through the kept references, because the fragment's fields are already
    // null at this point.
    topWmkMenuView7f0a025a.setOnClickListener(null);
    topWmkMenuView7f0a025a = null;
    wmkWomenView7f0a0285.setOnClickListener(null);
    wmkWomenView7f0a0285 = null;
    wmkMenView7f0a0283.setOnClickListener(null);
    wmkMenView7f0a0283 = null;
    wmkKidsView7f0a0281.setOnClickListener(null);
    wmkKidsView7f0a0281 = null;
    overlayBackgroundView7f0a0162.setOnClickListener(null);
    overlayBackgroundView7f0a0162 = null;
  }
}
