/*
 * Holds the system-information response that Moshi maps from JSON, with a mile section and a
 * donation section. isValid needs both sections present, each with its single value set. Each
 * getter returns null, not a default, when either section is missing. So a response with
 * linkage_mile set but no donation_info also gives null from getLinkageMile.
 */
package com.norvovel.membership;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

/**
 API仕様：システム情報のレスポンス
 */
public class HttpApiSystemInfoResp implements Serializable {
    private static final long serialVersionUID = -2417900298452649732L;

    /**
     * These field names are the JSON keys that the reflective Moshi adapter uses.
     */
    MileInfo mile_info;
    DonationInfo donation_info;

    static HttpApiSystemInfoResp from(Context context, String path) {
        if(context == null) { return null; }

        final String jsonStr = ReadTextUtility.readTextFileFromAssets(context, path, false);

        return parseJsonString(jsonStr);
    }

    public boolean isValid() {
        return mile_info != null && mile_info.isValid() &&
                donation_info != null && donation_info.isValid();
    }

    public Long getLinkageMile() {
        return isValid() ? mile_info.linkage_mile : null;
    }

    public String getDonationImageUrl() {
        return isValid() ? donation_info.donation_image_url : null;
    }

    public static String toJsonString(HttpApiSystemInfoResp resp) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiSystemInfoResp> adapter = moshi.adapter(HttpApiSystemInfoResp.class);
        final String jsonStr = adapter.toJson(resp);

        // A null response serializes to the text null and comes back as a Java null.
        return "null".equals(jsonStr) ? null : jsonStr;
    }

    private static HttpApiSystemInfoResp parseJsonString(String jsonStr) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiSystemInfoResp> adapter = moshi.adapter(HttpApiSystemInfoResp.class);

        try {
            // An IOException from the adapter ends in the null below, which from passes on to its
            // caller.
            return adapter.fromJson(jsonStr);
        } catch (IOException e) {
            // nop
        }
        return null;
    }

    static class MileInfo implements Serializable {
        private static final long serialVersionUID = -3100949115529311437L;

        Long linkage_mile;

        private boolean isValid() {
            return linkage_mile != null;
        }
    }

    static class DonationInfo implements Serializable {

        private static final long serialVersionUID = -2969129902075710632L;

        String donation_image_url;

        private boolean isValid() {
            return donation_image_url != null;
        }
    }
}
