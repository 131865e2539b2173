/*
 * Fills in the hooks of MobileAppFavoriteCommand for searching favorite items. It selects
 * SEARCH_ITEMS, builds the Bundle from the mock type (0 passed as second argument) and the l2 ids
 * taken from the URI, and converts the HTTP result with MobileAppSearchFavoriteItemsResp.
 */
package com.norvovel.schemes;

import android.os.Bundle;

class MobileAppSearchFavoriteItems extends MobileAppFavoriteCommand {
  private static final String API_NAME = "searchFavoriteItems";

  @Override
  protected String getApiName() {
    return API_NAME;
  }

  @Override
  MobileAppResp from(MobileApp.Param param, int status, HttpApiFavoriteResp resp) {
    return MobileAppSearchFavoriteItemsResp.from(param, status, resp);
  }

  @Override
  Bundle args(MobileApp.Param param) {
    return HttpApiFavorite.newSearchFavoriteItemsArgs(
            acquireMockType(param, 0),
            acquireL2Ids(param));
  }

  @Override
  HttpApiFavorite.METHOD method() {
    return HttpApiFavorite.METHOD.SEARCH_ITEMS;
  }
}
