/*
 * Builds the token answer for the page: the session and apiName echoed from the URL, plus a result
 * with the status, the token, the Android SDK level and the fixed device type android, serialized
 * with Moshi.
 */
package com.norvovel.schemes;

import android.os.Build;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

class MobileAppGetAccessTokenResp extends MobileAppResp {

    private String session;
    private String apiName;
    private Result result;

    static MobileAppGetAccessTokenResp from(
            MobileApp.Param param,
            int statusCode,
            HttpGetAccessTokenResp resp) {

        MobileAppGetAccessTokenResp r = new MobileAppGetAccessTokenResp();
        r.session = param.session;
        r.apiName = param.apiName;

        // result is always created, so the page gets the status and device details even when no
        // token came back.
        r.result = new Result();
        r.result.statusCode = statusCode;
        // The token is null when the reply or its result is missing, as on failure.
        r.result.accessToken = (resp == null || resp.result == null)
                ? null
                : resp.result.accountpf_access_token;
        r.result.deviceVersion = Build.VERSION.SDK_INT;
        r.result.deviceType = "android";

        return r;
    }

    @Override
    protected String toJson() {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<MobileAppGetAccessTokenResp> adapter =
                moshi.adapter(MobileAppGetAccessTokenResp.class);
        return adapter.toJson(this);
    }

    String getAccessToken() {
        return (result != null) ? result.accessToken : "";
    }

    private static class Result {
        private int statusCode;
        private String accessToken;
        private int deviceVersion;
        private String deviceType;
    }
}
