/*
 * Models the donations API answer as Moshi-parsed fields: a status with either a result listing
 * Organization entries or an Error with a code and a message. isValid accepts a response only when
 * status "OK" comes with a valid result or "NG" with a valid error, and the accessors below assume
 * that check has passed. from and toJsonString let the mock layer read the same shape from asset
 * files and write it back out.
 */
package com.norvovel.membership;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HttpApiDonationsResp implements Serializable {

    private static final long serialVersionUID = 7792356337352353391L;

    /**
     * Field names mirror the JSON keys because Moshi matches them by name.
     */
    @Nullable String status;
    @Nullable String api_version;
    @Nullable String timestamp;
    @Nullable Result result;
    @Nullable Error error;

    /**
     * Nested types also implement Serializable, which Java serialization of the whole response
     * requires.
     */
    static class Result implements Serializable {

        private static final long serialVersionUID = 1478666140528219150L;

        @Nullable List<Organization> donations;

        public boolean isValid() {
            // A missing list is invalid, but an empty list passes because the loop never rejects.
            if (donations == null) {
                return false;
            }
            for (Organization item : donations) {
                if (!item.isValid()) {
                    return false;
                }
            }
            return true;
        }
    }

    public static class Organization implements Serializable {

        /**
         * Value placed first in getMileList, ahead of the selectable amounts.
         */
        public static final long MILE_INITIAL = 0;
        private static final long serialVersionUID = -2104142171010221675L;

        @Nullable Long organization_id; //団体ID
        @Nullable String organization_name; //団体名
        @Nullable String organization_image_url;
        @Nullable String organization_description;
        @Nullable String organization_contents_url;
        @Nullable Long mile_max; //最大寄付額
        @Nullable Long mile_min; //最小寄付額
        @Nullable Long mile_unit; //寄付単位額

        boolean isValid() {
            // Rejects any missing field and any id or mile amount of zero or below; empty strings
            // still pass.
            return !(organization_id == null || organization_id <= 0
                    || organization_name == null
                    || organization_image_url == null
                    || organization_description == null
                    || organization_contents_url == null
                    || mile_max == null || mile_max <= 0
                    || mile_min == null || mile_min <= 0
                    || mile_unit == null || mile_unit <= 0);
        }

        @Nullable
        public Long getId() {
            return organization_id;
        }

        @Nullable
        public String getName() {
            return organization_name;
        }

        @Nullable
        public String getImageUrl() {
            return organization_image_url;
        }

        @Nullable
        public String getDescription() {
            return organization_description;
        }

        @Nullable
        public String getContentsUrl() {

            if (organization_contents_url == null) {
                return null;
            }

            // appendQueryParameter adds rather than replaces values. Example: a URL whose query is
            // a=1 comes back with a=1&utm_medium=shop_mobile_app&utm_source=member.
            Uri uri = Uri.parse(organization_contents_url);
            Uri.Builder builder = uri.buildUpon();

            // Append the URL parameters
            builder.appendQueryParameter("utm_medium", "shop_mobile_app");
            builder.appendQueryParameter("utm_source", "member");

            return builder.build().toString();
        }

        @Nullable
        public Long getMileMax() {
            return mile_max;
        }

        @Nullable
        public Long getMileMin() {
            return mile_min;
        }

        public List<Long> getMileList() {
            List<Long> list = new ArrayList<>();
            list.add(MILE_INITIAL);
            // Expects all three mile fields to be set, as isValid ensures, since they are unboxed
            // here. Example: min 100, max 500 and unit 100 give size 4 and the list 0, 100, 200,
            // 300, 400, 500; max 450 gives size 3 and stops at 400; max 100 with min 500 gives
            // size -4 and leaves only 0.
            for (long i = 0, size = (mile_max - mile_min) / mile_unit, mile = mile_min;
                 i <= size; i++, mile += mile_unit) {
                list.add(mile);
            }
            return list;
        }
    }

    public static class Error implements Serializable {

        private static final long serialVersionUID = -7735694869539794580L;

        @Nullable String code;
        @Nullable String message;

        private boolean isValid() {
            // The code must be exactly six characters and the message at most 128; the outer
            // isValid can call this private method because Error is a nested class.
            return !(code == null || code.length() != 6
                    || message == null || message.length() > 128);
        }

        @Nullable
        public String getCode() {
            return code;
        }

        @Nullable
        public String getMessage() {
            return message;
        }
    }

    @Nullable
    static HttpApiDonationsResp from(@Nullable Context context, @NonNull String path) {
        if (context == null) {
            return null;
        }
        String json = ReadTextUtility.readTextFileFromAssets(context, path, false);
        return parseJsonString(json);
    }

    public boolean isValid() {
        // && binds tighter than ||, so this reads as (OK and valid result) or (NG and valid
        // error); any other status is invalid.
        return isStatusOK() && result != null && result.isValid()
                || isStatusNG() && error != null && error.isValid();
    }

    private boolean isStatusOK() {
        return "OK".equals(status);
    }

    private boolean isStatusNG() {
        return "NG".equals(status);
    }

    @Nullable
    public List<Organization> getList() {
        // Requires a result, which a valid OK response has.
        return result.donations;
    }

    @Nullable
    public Organization getOrganization(long organizationId) {
        // A linear search that returns the first match or null; equals compares the boxed id with
        // the autoboxed argument by value, so 42L matches an id of 42.
        for (Organization item : getList()) {
            if (item.getId().equals(organizationId)) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    public Error getError() {
        return error;
    }

    @Nullable
    public static String toJsonString(@Nullable HttpApiDonationsResp resp) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiDonationsResp> adapter = moshi.adapter(HttpApiDonationsResp.class);
        String json = adapter.toJson(resp);
        // Moshi serializes a null object as the string "null", not as a null instance
        return "null".equals(json) ? null : json;
    }

    @Nullable
    private static HttpApiDonationsResp parseJsonString(@Nullable String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiDonationsResp> adapter = moshi.adapter(HttpApiDonationsResp.class);
        try {
            // An IOException such as malformed JSON yields null rather than propagating.
            return adapter.fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }
}
