/*
 * Maps the deleteFavoriteStyles command to the DELETE_STYLES favourites request with mockType and
 * the styleIds list, and wraps the reply in a DeleteFavoriteStyles response.
 */
package com.norvovel.schemes;

import android.os.Bundle;

import java.util.ArrayList;

class MobileAppDeleteFavoriteStyles extends MobileAppFavoriteCommand {

    private static final String API_NAME = "deleteFavoriteStyles";

    @Override
    protected String getApiName() {
        return API_NAME;
    }

    @Override
    MobileAppResp from(MobileApp.Param param, int statusCode, HttpApiFavoriteResp resp) {
        return MobileAppDeleteFavoriteStylesResp.from(param, statusCode, resp);
    }

    @Override
    Bundle args(MobileApp.Param param) {
        // mockType defaults to 0; styleIds is split on commas and is null when the URL lacks it.
        Integer mockType = acquireMockType(param, 0);
        ArrayList<String> styleIds = acquireStyleIds(param);

        return HttpApiFavorite.newDeleteFavoriteStylesArgs(mockType, styleIds);
    }

    @Override
    HttpApiFavorite.METHOD method() {
        return HttpApiFavorite.METHOD.DELETE_STYLES;
    }
}
