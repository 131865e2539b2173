/*
 * Carries the display store name for the store-mode notification request. The private constructor
 * leaves the static from factory as the only way to build one outside the class.
 */
package com.norvovel.membership;

import android.support.annotation.Nullable;

import java.io.Serializable;

@SuppressWarnings({"unused"})
public class HttpApiMileNotificationsStoreModeReq implements Serializable {
    private static final long serialVersionUID = -2653100031279476344L;

    private String display_store_name; // 表示用店名

    private HttpApiMileNotificationsStoreModeReq() {
        // 外部からの new を禁止
    }

    // Returns null only for a null name; an empty string is accepted.
    @Nullable public static HttpApiMileNotificationsStoreModeReq from(String displayStoreName) {
        if (!isValidStoreName(displayStoreName)) return null;
        final HttpApiMileNotificationsStoreModeReq req = new HttpApiMileNotificationsStoreModeReq();
        req.display_store_name = displayStoreName;
        return req;
    }

    String getDisplayStoreName() {
        return display_store_name;
    }

    private static boolean isValidStoreName(String displayStoreName) {
        return null != displayStoreName;
    }
}
