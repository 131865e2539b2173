/*
 * Holds the store-mode mile notification response that Moshi maps from JSON, either parsed from an
 * app asset through from or written back out through toJsonString. isValid gates both accessors.
 * An OK status needs a result with a non-negative offered_mile. An NG status needs an error whose
 * code is exactly six characters and whose message is at most 128 characters. getStoreModeMile and
 * isErrorUnexpected fall back to 0 and false when the response fails that gate or carries the
 * other status.
 */
package com.norvovel.membership;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

/**
 API仕様：マイル通知（ストアモード）のレスポンス
 */
public class HttpApiMileNotificationsStoreModeResp implements Serializable {
    private static final long serialVersionUID = 7220434914294036499L;

    private static final String ERROR_UNEXPECTED = "S10199";

    /**
     * Moshi's reflective adapter uses these field names as the JSON keys it reads and writes, so
     * renaming a field changes the wire format.
     */
    String status;
    String api_version;
    String timestamp;
    Result result;
    Error error;

    static HttpApiMileNotificationsStoreModeResp from(Context context, String path) {
        if(context == null) { return null; }

        final String jsonStr = ReadTextUtility.readTextFileFromAssets(context, path, false);

        return parseJsonString(jsonStr);
    }
    public boolean isValid() {
        if (isStatusOK() && result != null && result.isValid()) {
            return true;
        } else if (isStatusNG() && error != null && error.isValid()) {
            return true;
        }
        return false;
    }

    private boolean isStatusOK() {
        return "OK".equals(status);
    }
    public boolean isStatusNG() {
        return "NG".equals(status);
    }

    public long getStoreModeMile() {
        // isValid runs first so offered_mile is known to be non-null before it is unboxed. For
        // example, status OK with offered_mile -5 fails isValid and yields 0.
        return isValid() && isStatusOK() ? result.offered_mile : 0;
    }

    private String getErrorCode() {
        // An empty string rather than null comes back when the response is invalid or OK, so the
        // equals check in isErrorUnexpected is simply false.
        return isValid() && isStatusNG() ? error.code : "";
    }
    public boolean isErrorUnexpected() {
        return ERROR_UNEXPECTED.equals(getErrorCode());
    }

    public static String toJsonString(HttpApiMileNotificationsStoreModeResp resp) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiMileNotificationsStoreModeResp> adapter = moshi.adapter(HttpApiMileNotificationsStoreModeResp.class);
        final String jsonStr = adapter.toJson(resp);

        // Moshi writes a null response as the text null, and that case maps back to a Java null.
        return "null".equals(jsonStr) ? null : jsonStr;
    }

    private static HttpApiMileNotificationsStoreModeResp parseJsonString(String jsonStr) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiMileNotificationsStoreModeResp> adapter = moshi.adapter(HttpApiMileNotificationsStoreModeResp.class);

        try {
            // An IOException from the adapter, such as one raised for malformed asset text, ends
            // in the null below, which is also what from returns.
            return adapter.fromJson(jsonStr);
        } catch (IOException e) {
            // nop
        }
        return null;
    }
    static class Result implements Serializable {
        private static final long serialVersionUID = -6066245922015991356L;

        Long offered_mile;

        private boolean isValid() {
            return offered_mile != null && 0 <= offered_mile;
        }
    }
    static class Error implements Serializable {
        private static final long serialVersionUID = -5092911973917045738L;

        String code;
        String message;

        private boolean isValid() {
            return code != null && code.length() == 6 &&
                    message != null && 128 >= message.length();
        }
    }
}
