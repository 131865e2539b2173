/*
 * Connects TopFragment's header, tab, web view, progress and network-error fields to views in its
 * inflated layout, and attaches debounced click handlers for the keyword, cart, barcode, web cart,
 * retry and go-back controls. The constructor stores each view that gets a listener, so unbind can
 * remove the listeners and null the fields again. Unbind may be called only once; a second call
 * throws IllegalStateException.
 */
package com.norvovel.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;
import com.norvovel.views.GuWebView;

public class TopFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is what marks the binding as cleared.
   */
  private TopFragment target;

  /**
   * Views that received click listeners; four of them (barcode, web cart, retry, go back) are not
   * fields on the fragment and are reachable only here.
   */
  private View viewKeyword;
  private View viewCart;
  private View viewBarcode;
  private View viewCartWeb;
  private View viewRetryNetwork;
  private View viewGoBack;

  @UiThread
  public TopFragment_ViewBinding(final TopFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout without one of these IDs fails here with a message
    // naming the field.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topHeader = Utils.findRequiredViewAsType(source, R.id.top_header, "field 'topHeader'", ConstraintLayout.class);
    // The keyword view is both stored on the fragment and given a click handler, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.tv_keyword, "field 'textViewKeyword' and method 'onClickKeyword'");
    target.textViewKeyword = Utils.castView(view, R.id.tv_keyword, "field 'textViewKeyword'", TextView.class);
    viewKeyword = view;
    // Each handler calls back into the fragment; the debouncing base class ignores rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKeyword();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_cart, "field 'cartButton' and method 'onClickCart'");
    target.cartButton = Utils.castView(view, R.id.action_bar_cart, "field 'cartButton'", ImageView.class);
    viewCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCart();
      }
    });
    // The web cart image is only stored; its clicks are handled through relative_cart_web below.
    target.cartWebButton = Utils.findRequiredViewAsType(source, R.id.action_bar_cart_web, "field 'cartWebButton'", ImageView.class);
    target.webHeader = Utils.findRequiredViewAsType(source, R.id.web_header, "field 'webHeader'", ConstraintLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.top_tab_wmk, "field 'tabLayout'", TabLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", GuWebView.class);
    target.networkErrorFrame = Utils.findRequiredViewAsType(source, R.id.frame_network_error, "field 'networkErrorFrame'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressBar'", ContentLoadingProgressBar.class);
    // Bound only for its click, so no fragment field gets the view.
    view = Utils.findRequiredView(source, R.id.action_bar_barcode, "method 'onClickBarcode'");
    viewBarcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBarcode();
      }
    });
    // The container around the web cart button gets the onClickCartWeb handler.
    view = Utils.findRequiredView(source, R.id.relative_cart_web, "method 'onClickCartWeb'");
    viewCartWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCartWeb();
      }
    });
    // The retry handler lets the fragment reload after a network error is shown.
    view = Utils.findRequiredView(source, R.id.retry_network_error, "method 'onClickRetryNetwork'");
    viewRetryNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetryNetwork();
      }
    });
    // Go-back is bound for its click only, like barcode.
    view = Utils.findRequiredView(source, R.id.web_go_back, "method 'onClickGoBack'");
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopFragment target = this.target;
    // Guards against a double unbind, which would otherwise hit the null click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared first, then each click view's listener is removed.
    target.appBarLayout = null;
    target.toolbar = null;
    target.topHeader = null;
    target.textViewKeyword = null;
    target.cartButton = null;
    target.cartWebButton = null;
    target.webHeader = null;
    target.tabLayout = null;
    target.webView = null;
    target.networkErrorFrame = null;
    target.progressBar = null;

    // Removing each listener drops the view's reference to the fragment held by the anonymous
    // handler.
    viewKeyword.setOnClickListener(null);
    viewKeyword = null;
    viewCart.setOnClickListener(null);
    viewCart = null;
    viewBarcode.setOnClickListener(null);
    viewBarcode = null;
    viewCartWeb.setOnClickListener(null);
    viewCartWeb = null;
    viewRetryNetwork.setOnClickListener(null);
    viewRetryNetwork = null;
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
