/*
 * Reads the current store id from Memory through the WebView's context and reports it right away
 * with MobileAppGetShopModeResp, without any network request.
 */
package com.norvovel.schemes;

import com.norvovel.caches.Memory;

class MobileAppGetStoreMode extends MobileAppCommand {
  private static final String API_NAME = "getStoreMode";

  @Override
  protected void action(final MobileApp.Param param) {
    final MobileAppGetShopModeResp resp = MobileAppGetShopModeResp.from(param, Memory.getCurrentStoreId(param.context));
    runJavaScript(param, resp);
  }

  @Override
  protected String getApiName() {
    return API_NAME;
  }
}
