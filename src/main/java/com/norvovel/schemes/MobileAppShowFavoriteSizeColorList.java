/*
 * Shows or hides the favorite list when the page asks for it, and only when the WebView is a
 * GuWebView; with any other WebView the request does nothing. No response is sent back.
 */
package com.norvovel.schemes;

import com.norvovel.views.GuWebView;

class MobileAppShowFavoriteSizeColorList extends MobileAppCommand {
  private static final String API_NAME = "showFavoriteSizeColorList";

  private boolean acquireFavoriteListIsShow(MobileApp.Param param) {
    // Following Android's Uri rules, a missing isShow gives false, "false" or "0"
    // (case-insensitive) give false, and any other value, including an empty one, gives true.
    return param.uri.getBooleanQueryParameter("isShow", false);
  }

  @Override
  protected void action(final MobileApp.Param param) {
    final boolean showFavoriteList = acquireFavoriteListIsShow(param);
    if (param.webView instanceof GuWebView) {
      ((GuWebView) param.webView).showFavoriteList(showFavoriteList);
    }
  }

  @Override
  protected String getApiName() {
    return API_NAME;
  }
}
