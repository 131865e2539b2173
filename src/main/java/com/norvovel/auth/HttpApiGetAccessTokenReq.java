/*
 * Request body for the access-token call, which Moshi serializes from its field names: the Popinfo
 * SDK id of this install, the stored auth code and the fixed platform "android".
 */
package com.norvovel.auth;

import android.content.Context;

import com.norvovel.caches.Memory;

import jp.quavalor.popinfo.sdk.Popinfo;

class HttpApiGetAccessTokenReq {
  private final String auth_code;
  private final String popinfo_id;
  private final String platform;

  HttpApiGetAccessTokenReq(Context context) {
    popinfo_id = Popinfo.getPopinfoId(context);
    auth_code = Memory.getAuthCode();
    platform = "android";
  }

}
