/*
 * Carries the current store id back to the page, and echoes param.apiName, which the favorite
 * responses do not. result is always created, so a null storeId is omitted by Moshi and the page
 * receives an empty result object.
 */
package com.norvovel.schemes;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

class MobileAppGetShopModeResp extends MobileAppResp {
  private static class Result {
    private String storeId;
  }
  private String session;
  private String apiName;
  private Result result;

  static MobileAppGetShopModeResp from(MobileApp.Param param, String storeId) {
    final MobileAppGetShopModeResp r = new MobileAppGetShopModeResp();
    r.session = param.session;
    r.apiName = param.apiName;
    r.result = new Result();
    r.result.storeId = storeId;
    return r;
  }

  @Override
  protected String toJson() {
    final Moshi moshi = new Moshi.Builder().build();
    final JsonAdapter<MobileAppGetShopModeResp> jsonAdapter = moshi.adapter(MobileAppGetShopModeResp.class);
    return jsonAdapter.toJson(this);
  }
}
