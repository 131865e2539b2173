/*
 * Carries the cached refresh token as the JSON body of the access-token POST, under the key
 * refresh_token.
 */
package com.norvovel.auth;

import android.content.Context;

import com.norvovel.caches.Memory;

class HttpApiUpdateAccessTokenReq {

    private final String refresh_token;

    @SuppressWarnings("unused")
    HttpApiUpdateAccessTokenReq(Context context) {
        refresh_token = Memory.getRefreshToken(context);
    }

}
