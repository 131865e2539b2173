/*
 * Holds the geolocation answer that is serialized as session plus a result with status and
 * coordinates. from always creates both result and location, so the JSON shape is the same on
 * success and failure. The getters read the coordinates back for Java callers.
 */
package com.norvovel.schemes;

import android.location.Location;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

class MobileAppGetGeoLocationResp extends MobileAppResp {
  private static class ResultLocation {
    /**
     * 0.0 stays in place whenever from receives no Location, so failure reports latitude 0.0 and
     * longitude 0.0.
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;
  }

  private static class Result {
    private int status = 0;
    private ResultLocation location;
  }

  private String session;
  private Result result;

  static MobileAppGetGeoLocationResp from(MobileApp.Param param, int status, Location location) {
    final MobileAppGetGeoLocationResp r = new MobileAppGetGeoLocationResp();
    r.session = param.session;
    r.result = new Result();
    r.result.status = status;
    // location is created even when the Android Location is null, so the page always receives a
    // location object.
    r.result.location = new ResultLocation();
    if (location != null) {
      r.result.location.latitude = location.getLatitude();
      r.result.location.longitude = location.getLongitude();
    }
    return r;
  }

  @Override
  protected String toJson() {
    final Moshi moshi = new Moshi.Builder().build();
    final JsonAdapter<MobileAppGetGeoLocationResp> jsonAdapter = moshi.adapter(MobileAppGetGeoLocationResp.class);
    return jsonAdapter.toJson(this);
  }

  /**
   * The null checks only matter for instances not built through from; either getter returns 0.0
   * when result or location is null.
   */
  double getLatitude() {
    return ((result != null) && (result.location != null)) ? result.location.latitude : 0.0d;
  }

  double getLongitude() {
    return ((result != null) && (result.location != null)) ? result.location.longitude : 0.0d;
  }
}
