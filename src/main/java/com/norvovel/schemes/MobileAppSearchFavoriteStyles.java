/*
 * Fills in the hooks of MobileAppFavoriteCommand for searching favorite styles. It selects
 * SEARCH_STYLES, builds the Bundle from the mock type (0 passed as second argument) and the style
 * ids taken from the URI, and converts the HTTP result with MobileAppSearchFavoriteStylesResp.
 */
package com.norvovel.schemes;

import android.os.Bundle;

class MobileAppSearchFavoriteStyles extends MobileAppFavoriteCommand {
  private static final String API_NAME = "searchFavoriteStyles";

  @Override
  protected String getApiName() {
    return API_NAME;
  }

  @Override
  MobileAppResp from(MobileApp.Param param, int status, HttpApiFavoriteResp resp) {
    return MobileAppSearchFavoriteStylesResp.from(param, status, resp);
  }

  @Override
  Bundle args(MobileApp.Param param) {
    return HttpApiFavorite.newSearchFavoriteStylesArgs(
            acquireMockType(param, 0),
            acquireStyleIds(param));
  }

  @Override
  HttpApiFavorite.METHOD method() {
    return HttpApiFavorite.METHOD.SEARCH_STYLES;
  }
}
