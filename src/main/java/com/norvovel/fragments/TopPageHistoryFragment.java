/*
 * Shows the item-history web page inside the top pager, with the menu tabs hidden.
 * getMatchBasePath sorts URLs into the history page, the auth page or no match, and getLoadUrl
 * always loads the history page whatever the target.
 */
package com.norvovel.fragments;

import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

public class TopPageHistoryFragment extends TopPagerWebFragment {
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // The hint can arrive before the fragment is added and its views exist, so nothing is touched
    // then.
    if (!this.isAdded()) {
      return;
    }

    if (!isVisibleToUser) {
      // Stops a running refresh spinner when the page goes out of view.
      refreshLayout.setRefreshing(false);
    }
  }

  public static TopPageHistoryFragment newInstance() {
    Bundle bundle = new Bundle();
    TopPageHistoryFragment historyFragment = new TopPageHistoryFragment();
    historyFragment.setArguments(bundle);

    return historyFragment;
  }

  @Override
  protected void initVariables(Bundle savedInstanceState) {
    super.initVariables(savedInstanceState);
    // Assigned after the superclass step, so this value replaces whatever that step left in the
    // field.
    COOKIE_URL = "https://www.shop.example/jp/ja/service/history/item/";

    wmkTabGroup.setVisibility(View.GONE);
    switchTopTabSeparator(false);
    switchTopTabShadow(true);
  }

  @Override
  protected void initData(Bundle arguments) {

  }

  @Override
  protected int getMatchBasePath(String url) {
    // Returns -1, the same value as UriMatcher.NO_MATCH, for an empty URL. Otherwise it returns 3
    // for the history path and 999 for the auth path. Both patterns use the history page's host,
    // so the auth path on any other host also gives -1.
    if (TextUtils.isEmpty(url)) {
      return -1;
    }
    Uri historyUri = Uri.parse(url);
    Uri matchUri = Uri.parse("https://www.shop.example/jp/ja/service/history/item/");
    UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    matcher.addURI(matchUri.getAuthority(), matchUri.getPath(), 3);
    Uri authUri = Uri.parse("https://www.shop.example/jp/ja/fr-auth/");
    matcher.addURI(matchUri.getAuthority(), authUri.getPath(), 999);

    return matcher.match(historyUri);
  }

  @Override
  protected void changeWmkView(WebView view, String url) {
    wmkTabGroup.setVisibility(View.GONE);
    changePullToRefreshEndTarget();
  }

  @Override
  protected String getLoadUrl(int target) {
    Uri.Builder builder = Uri.parse("https://www.shop.example/jp/ja/service/history/item/").buildUpon();
    // The target index is ignored; appendUrlParameter adds the tracking parameters to the fixed
    // history address.
    return appendUrlParameter(builder.build().toString());
  }
}
