/*
 * Fills in the hooks of MobileAppFavoriteCommand for favorite styles. It names the API, selects
 * GET_STYLES, builds the request Bundle from the URI's mock type (0 passed as second argument),
 * page size, page number and sort order, and hands the HTTP result to
 * MobileAppGetFavoriteStylesResp.
 */
package com.norvovel.schemes;

import android.os.Bundle;

class MobileAppGetFavoriteStyles extends MobileAppFavoriteCommand {
  private static final String API_NAME = "getFavoriteStyles";

  @Override
  protected String getApiName() {
    return API_NAME;
  }

  @Override
  MobileAppResp from(MobileApp.Param param, int status, HttpApiFavoriteResp resp) {
    return MobileAppGetFavoriteStylesResp.from(param, status, resp);
  }

  @Override
  Bundle args(MobileApp.Param param) {
    return HttpApiFavorite.newGetFavoriteStylesArgs(
            acquireMockType(param, 0),
            acquirePageSize(param),
            acquirePageNumber(param),
            acquireSortOrder(param));
  }

  @Override
  HttpApiFavorite.METHOD method() {
    return HttpApiFavorite.METHOD.GET_STYLES;
  }
}
