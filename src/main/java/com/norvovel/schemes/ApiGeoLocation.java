/*
 * Looks up the device location once and reports the outcome through a Listener with HTTP-style
 * status codes. Without location permission it fails at once with 401. Otherwise it starts a
 * fused-location request, reporting a non-null location as 200 and a null location or a failed
 * request as 404, so results arrive through the callback rather than a return value.
 */
package com.norvovel.schemes;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.norvovel.utilities.CheckPermissions;
import com.norvovel.utilities.FusedLocationUtil;

/**
 * 位置情報APIアクセス制御
 */
class ApiGeoLocation {
    private static final int STATUS_CODE_OK = 200;
    private static final int STATUS_CODE_NOT_FOUND = 404;
    private static final int STATUS_CODE_NOT_AUTHORIZED = 401;

    /**
     * sendRequest reports its outcome only through these two methods, with one of the status codes
     * declared above.
     */
    interface Listener {
        /**
         * リクエスト成功
         */
        void onSuccess(int statusCode, Location location);

        /**
         * リクエスト失敗
         */
        void onFailure(int statusCode);
    }

    /**
     * 位置情報を問い合わせる
     */
    void sendRequest(Context context, final Listener listener) {
        // Permission is checked before any request arguments are built, so a denied permission
        // never reaches FusedLocationUtil.
        if (!CheckPermissions.location(context)) {
            listener.onFailure(STATUS_CODE_NOT_AUTHORIZED);
            return;
        }

        final Bundle bundle = FusedLocationUtil.newArgs();
        new FusedLocationUtil().sendRequest(context, bundle, new FusedLocationUtil.Listener() {
            @Override
            public void onSuccess(Location location) {
                // A successful request can still deliver no location; that case is reported as a
                // 404 failure rather than a 200 success with null.
                if (location != null) {
                    listener.onSuccess(STATUS_CODE_OK, location);
                } else {
                    listener.onFailure(STATUS_CODE_NOT_FOUND);
                }
            }

            @Override
            public void onFailure() {
                listener.onFailure(STATUS_CODE_NOT_FOUND);
            }
        });
    }
}
