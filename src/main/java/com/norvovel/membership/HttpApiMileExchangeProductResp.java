/*
 * Represents the exchange reply and its JSON conversion. parseJsonString and toJsonString each
 * build a new Moshi adapter, and from loads a mock reply from app assets. The checks build on one
 * another: Error.isValid feeds isValid, isValid feeds getErrorCode, and the two error predicates
 * compare that code with fixed values.
 */
package com.norvovel.membership;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

public class HttpApiMileExchangeProductResp implements Serializable {

    private static final long serialVersionUID = -5738628039706617296L;

    private static final String ERROR_MILE_NOT_ENOUGH = "S20213";
    private static final String ERROR_UNKNOWN_RESULT = "S10199";

    String api_version;
    String timestamp;
    String status;
    Error error;

    /**
     * The reply is valid when status is exactly "OK", or when it is "NG" with an error that passes
     * Error.isValid; any other status, null included, is invalid.
     */
    public boolean isValid() {
        return isStatusOK()
                || (isStatusNG() && null != error && error.isValid());
    }

    public boolean isStatusOK() {
        return "OK".equals(status);
    }

    public boolean isStatusNG() {
        return "NG".equals(status);
    }

    /**
     * A null context returns null without touching assets; otherwise the asset text is parsed as a
     * reply.
     */
    static HttpApiMileExchangeProductResp from(Context context, String path) {
        if (context == null) {
            return null;
        }

        String json = ReadTextUtility.readTextFileFromAssets(context, path, false);

        return parseJsonString(json);
    }

    /**
     * Example: status "NG" with a six-character code and a short message returns that code, while
     * a five-character code fails Error.isValid, so the result is "" and both predicates below are
     * false.
     */
    public String getErrorCode() {
        return (isValid() && null != error && error.isValid()) ? error.code : "";
    }

    public boolean isErrorUnknownResult() {
        return ERROR_UNKNOWN_RESULT.equals(getErrorCode());
    }

    public boolean isErrorMileNotEnough() {
        return ERROR_MILE_NOT_ENOUGH.equals(getErrorCode());
    }

    static class Error implements Serializable {

        private static final long serialVersionUID = 5307143279753107160L;

        String code;
        String message;

        /**
         * The code must be exactly 6 characters and the message at most 128; a null in either
         * field makes the error invalid.
         */
        private boolean isValid() {
            return (null != code && 6 == code.length())
                    && (null != message && 128 >= message.length());
        }
    }

    public static HttpApiMileExchangeProductResp parseJsonString(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiMileExchangeProductResp> jsonAdapter = moshi.adapter(HttpApiMileExchangeProductResp.class);
        try {
            // A read error gives null instead of an exception.
            return jsonAdapter.fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    public static String toJsonString(HttpApiMileExchangeProductResp response) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiMileExchangeProductResp> jsonAdapter = moshi.adapter(HttpApiMileExchangeProductResp.class);

        String json = jsonAdapter.toJson(response);
        // Moshi writes the literal "null" for a null reply, and that is turned back into a Java
        // null.
        return "null".equals(json) ? null : json;
    }
}
