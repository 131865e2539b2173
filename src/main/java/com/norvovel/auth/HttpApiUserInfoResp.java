/*
 * Holds a user-info response that Moshi decodes from JSON text, either passed in or read from an
 * app asset, and can write back to JSON. isValid accepts two shapes: status "OK" with a result
 * whose parts pass their checks, or status "NG" with an error that has a code and a short message.
 * The static getters take a response that may be null and read result fields only when status is
 * "OK". Otherwise, or when a nested part or number is absent, they return a fixed default such as
 * "", 0, SILVER or "non_login".
 */
package com.norvovel.auth;

import android.content.Context;
import android.text.TextUtils;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

public class HttpApiUserInfoResp implements Serializable {

    private static final long serialVersionUID = -6814531533840456810L;
    
    // Parsed with Moshi: field names match the JSON keys and fields are not private.

    String status;
    
    String api_version;
    Error error;
    Result result;
    String timestamp;

    /**
     * Returns null for a null context; otherwise the asset text goes through parseJsonString, so
     * an empty file or unparsable JSON also yields null.
     */
    static HttpApiUserInfoResp from(Context context, String filename) {
        if (context == null) {
            return null;
        }
        String raw = ReadTextUtility.readTextFileFromAssets(context, filename, false);
        return parseJsonString(raw);
    }

    /**
     * Example: status "NG" with error code "S10131" and message "x" passes the second branch;
     * status "OK" with no result, or any status other than "OK" and "NG", returns false.
     */
    public boolean isValid() {
        
        if (isStatusOK() && this.result != null && this.result.isValid()) {
            return true;
        } else if (isStatusNG() && this.error != null && this.error.isValid()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isStatusOK() {
        return "OK".equals(status);
    }

    private boolean isStatusNG() {
        return "NG".equals(status);
    }

    /**
     * Reads error.code without a null check (as does the next method), so call it on a response
     * whose "NG" status came with an error object, which isValid ensures.
     */
    public boolean isS10130() {
        return isStatusNG() && "S10130".equals(this.error.code);
    }

    public boolean isS10131() {
        return isStatusNG() && "S10131".equals(this.error.code);
    }

    /**
     * Returns the raw user_status text, not a UserStatus; the fallback is non_login's string form,
     * "non_login".
     */
    public static String getUserStatusFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK()) ? resp.result.user_status : UserStatus.non_login.toString();
    }

    public static String getMemberIdFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK()) ? resp.result.memberid : "";
    }

    public static String getUidFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK()) ? resp.result.uid : "";
    }

    public static String getRankFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK() && resp.result.rank != null && resp.result.rank.rank != null) ? resp.result.rank.rank : "";
    }

    /**
     * A null rank falls back to SILVER before Stage.from is reached; a rank letter other than "A",
     * "B" or "C" makes Stage.from throw IllegalArgumentException, which is not caught here.
     * Example: rank "B" gives GOLD.
     */
    public static Stage getStageFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK() && resp.result.rank != null && resp.result.rank.rank != null) ? Stage.from(resp.result.rank.rank) : Stage.SILVER;
    }

    /**
     * Each Long is checked for null before it is unboxed to long, because unboxing null throws
     * NullPointerException; the getters below follow the same pattern. Example: amount_to_next
     * absent gives 0, 1500 gives 1500.
     */
    public static long getAmountToNextFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK() && resp.result.rank != null && resp.result.rank.amount_to_next != null) ? resp.result.rank.amount_to_next : 0L;
    }

    public static long getAmountToAfterTheNextFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK() && resp.result.rank != null && resp.result.rank.amount_to_after_the_next != null) ? resp.result.rank.amount_to_after_the_next : 0L;
    }

    public static long getQuotaFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK() && resp.result.rank != null && resp.result.rank.quota != null) ? resp.result.rank.quota : 0L;
    }

    public static long getExpiringAmountFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK() && resp.result.rank != null && resp.result.rank.expiring_amount != null) ? resp.result.rank.expiring_amount : 0L;
    }

    public static long getPointFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK() && resp.result.point != null && resp.result.point.point != null) ? resp.result.point.point : 0L;
    }

    public static long getExpiringPointFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK() && resp.result.point != null && resp.result.point.expiring_point != null) ? resp.result.point.expiring_point : 0L;
    }

    public static long getAvailableCouponsCountFrom(HttpApiUserInfoResp resp) {
        return (resp != null && resp.isStatusOK() && resp.result.available_coupons_count != null) ? resp.result.available_coupons_count : 0L;
    }

    /**
     * Builds a new Moshi adapter on each call; a literal "null" from the adapter becomes a Java
     * null.
     */
    public String toJsonString() {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiUserInfoResp> adapter = moshi.adapter(HttpApiUserInfoResp.class);
        String result = adapter.toJson(this);
        return "null".equals(result) ? null : result;
    }

    /**
     * Null or empty input returns null before Moshi runs. Malformed JSON raises an IOException and
     * yields null, but a value of the wrong type, such as text where a number is expected, raises
     * JsonDataException, a runtime exception that reaches the caller.
     */
    public static HttpApiUserInfoResp parseJsonString(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiUserInfoResp> adapter = moshi.adapter(HttpApiUserInfoResp.class);
        
        try {
            return adapter.fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    static class Result implements Serializable {

        private static final long serialVersionUID = 4912828000485375425L;
        
        Account account;
        String accountpf_access_token;
        Long accountpf_access_token_expire_date;
        String hash_uid;
        Long available_coupons_count;
        String coupons;
        String popinfo_id;
        String memberid;
        String platform;
        Rank rank;
        Point point;
        String uid;
        String user_status;

        /**
         * Each nested part may be absent, but a present part must pass its own check; since the
         * Rank, Point and Account checks below all return true, every Result passes.
         */
        private boolean isValid() {
            return (this.rank == null || this.rank.isValid()) &&
                    (this.point == null || this.point.isValid()) &&
                    (this.account == null || this.account.isValid()
            );
        }
    }

    static class Rank implements Serializable {

        private static final long serialVersionUID = -535204084190795345L;
        
        String rank;
        Long amount_to_after_the_next;
        Long amount_to_next;
        String created_at;
        String updated_at;
        Long quota;

        Long expiring_amount;

        private boolean isValid() {
            return true;
        }
    }

    static class Point implements Serializable {

        private static final long serialVersionUID = 2771958045147077049L;
        Long expiring_point;
        Long point;

        private boolean isValid() {
            return true;
        }
    }

    static class Error implements Serializable {

        private static final long serialVersionUID = 7491859411921531522L;
        String code;
        String message;

        /**
         * Code and message must both be present and the message at most 128 characters: a
         * 128-character message passes, 129 fails.
         */
        private boolean isValid() {
            return this.code != null && this.message != null &&
                    128 >= this.message.length();
        }
    }

    static class Account implements Serializable {

        private static final long serialVersionUID = -4459259490277640877L;
        String login_id;

        private boolean isValid() {
            return true;
        }
    }
}
