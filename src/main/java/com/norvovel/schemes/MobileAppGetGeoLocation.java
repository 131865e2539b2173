/*
 * Answers a geolocation request from the page. action starts an asynchronous ApiGeoLocation
 * request with the WebView's context. Whichever listener callback fires builds a
 * MobileAppGetGeoLocationResp and passes it to runJavaScript with the same param.
 */
package com.norvovel.schemes;

import android.location.Location;

class MobileAppGetGeoLocation extends MobileAppCommand {
  private static final String API_NAME = "getGeolocation";

  @Override
  protected void action(final MobileApp.Param param) {
    final ApiGeoLocation api = new ApiGeoLocation();
    api.sendRequest(param.context, new ApiGeoLocation.Listener() {
      @Override
      public void onSuccess(int status, Location location) {
        final MobileAppGetGeoLocationResp resp = MobileAppGetGeoLocationResp.from(param, status, location);
        runJavaScript(param, resp);
      }

      @Override
      public void onFailure(int status) {
        // The failure status is not passed on: the response gets status 0 and a null location,
        // which becomes 0.0 for both coordinates.
        final MobileAppGetGeoLocationResp resp = MobileAppGetGeoLocationResp.from(param, 0, null);
        runJavaScript(param, resp);
      }
    });
  }

  @Override
  protected String getApiName() {
    return API_NAME;
  }
}
