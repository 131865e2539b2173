/*
 * Models the donation reply, which Moshi parses from JSON, and turns its error code into checks
 * callers can branch on. isValid accepts any OK reply, or an NG reply with a valid error.
 * getErrorCode reports the code only for such a reply, and the isError methods compare it with two
 * fixed codes.
 */
package com.norvovel.membership;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

public class HttpApiMileExchangeDonationResp implements Serializable {

    private static final long serialVersionUID = 462688587783055697L;

    private static final String ERROR_MILE_NOT_ENOUGH = "S20213";

    private static final String ERROR_UNKNOWN_RESULT = "S10199";

    static class Error implements Serializable {

        private static final long serialVersionUID = -1147848151304695839L;

        String code;

        String message;

        private boolean isValid() {
            return code != null && code.length() == 6 && message != null && 128 >= message.length();
        }
    }

    String status;

    String api_version;

    String timestamp;

    Error error;

    static HttpApiMileExchangeDonationResp from(final Context context, final String path) {
        if (context == null) {
            return null;
        }
        return parseJsonString(ReadTextUtility.readTextFileFromAssets(context, path, false));
    }

    public boolean isValid() {
        // An OK reply needs nothing else, since this reply has no result part.
        return isStatusOK() || isStatusNG() && error != null && error.isValid();
    }

    public boolean isStatusOK() {
        return "OK".equals(status);
    }

    public boolean isStatusNG() {
        return "NG".equals(status);
    }

    public String getErrorCode() {
        // Gives "" unless the reply and its error are both valid. An NG reply with code S20213 and
        // a short message makes isErrorMileNotEnough true, while a 5-character code makes both
        // checks false.
        return isValid() && error != null && error.isValid() ? error.code : "";
    }

    public boolean isErrorUnknownResult() {
        return ERROR_UNKNOWN_RESULT.equals(getErrorCode());
    }

    public boolean isErrorMileNotEnough() {
        return ERROR_MILE_NOT_ENOUGH.equals(getErrorCode());
    }

    /**
     * There is no empty check here: an empty string makes Moshi throw an IOException, which ends
     * in null.
     */
    public static HttpApiMileExchangeDonationResp parseJsonString(String jsonString) {
        final JsonAdapter<HttpApiMileExchangeDonationResp> adapter = new Moshi.Builder().build().adapter(HttpApiMileExchangeDonationResp.class);
        try {
            return adapter.fromJson(jsonString);
        } catch (IOException e) {
            return null;
        }
    }

    public static String toJsonString(HttpApiMileExchangeDonationResp instance) {
        final JsonAdapter<HttpApiMileExchangeDonationResp> adapter = new Moshi.Builder().build().adapter(HttpApiMileExchangeDonationResp.class);
        final String json = adapter.toJson(instance);
        return "null".equals(json) ? null : json;
    }
}
