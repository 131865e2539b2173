/*
 * Handles the getAccountAccessToken command by sending an access token request. Whether the
 * request succeeds or fails, it answers the page with the token, the HTTP status and device
 * details.
 */
package com.norvovel.schemes;

import android.os.Bundle;

class MobileAppGetAccessToken extends MobileAppCommand {

    private static final String API_NAME = "getAccountAccessToken";

    @Override
    protected String getApiName() {
        return API_NAME;
    }

    @Override
    protected void action(MobileApp.Param param) {
        // Unlike the favourites commands, no URL query values feed this request, and it is sent
        // even when the URI is missing.
        Bundle args = HttpGetAccessToken.newArgs();

        new HttpGetAccessToken().sendRequest(
            param.context,
            args,
            new HttpGetAccessToken.Listener() {
                @Override
                public void onSuccess(int statusCode, HttpGetAccessTokenResp resp) {
                    MobileAppGetAccessTokenResp r =
                            MobileAppGetAccessTokenResp.from(param, statusCode, resp);
                    runJavaScript(param, r);
                }

                @Override
                public void onFailure() {
                    // On failure the status is 0 and the token comes back null.
                    MobileAppGetAccessTokenResp r =
                            MobileAppGetAccessTokenResp.from(param, 0, null);
                    runJavaScript(param, r);
                }
            });
    }
}
