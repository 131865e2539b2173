/*
 * Builds the JSON answer for a delete-styles request from the HTTP status, the URL's session and
 * any errors the server returned.
 */
package com.norvovel.schemes;

import android.support.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

class MobileAppDeleteFavoriteStylesResp extends MobileAppResp {

    /**
     * Under Moshi's reflection these private fields are the JSON keys, and null ones are omitted.
     */
    private int status;
    private String session;
    private List<Error> errors;

    static MobileAppDeleteFavoriteStylesResp from(
            @NonNull MobileApp.Param param,
            int status,
            HttpApiFavoriteResp resp) {

        MobileAppDeleteFavoriteStylesResp r = new MobileAppDeleteFavoriteStylesResp();
        r.status = status;
        r.session = param.session;

        // A missing reply or result, as on failure with status 0, ends here with only status and
        // session set.
        if (resp == null || resp.result == null) {
            return r;
        }

        // errors is created only for a non-empty error list, so otherwise the JSON has no errors
        // key.
        if (!CollectionUtils.isEmpty(resp.result.errors)) {
            r.errors = new ArrayList<>();
            for (HttpApiFavoriteResp.ResultError src : resp.result.errors) {
                Error error  = new Error();
                error.pointer = src.pointer;
                error.detail = src.detail;
                r.errors.add(error);
            }
        }

        return r;
    }

    @Override
    protected String toJson() {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<MobileAppDeleteFavoriteStylesResp> adapter =
                moshi.adapter(MobileAppDeleteFavoriteStylesResp.class);
        return adapter.toJson(this);
    }

    private static class Error {
        private String pointer;
        private String detail;
    }
}
