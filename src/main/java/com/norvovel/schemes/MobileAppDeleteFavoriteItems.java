/*
 * Maps the deleteFavoriteItems command to the DELETE_ITEMS favourites request with mockType and
 * the comma-split l2Ids, and wraps the reply in a DeleteFavoriteItems response.
 */
package com.norvovel.schemes;

import android.os.Bundle;

import java.util.ArrayList;

class MobileAppDeleteFavoriteItems extends MobileAppFavoriteCommand {

    private static final String API_NAME = "deleteFavoriteItems";

    @Override
    MobileAppResp from(MobileApp.Param param, int statusCode, HttpApiFavoriteResp resp) {
        return MobileAppDeleteFavoriteItemsResp.from(param, statusCode, resp);
    }

    @Override
    protected String getApiName() {
        return API_NAME;
    }

    @Override
    Bundle args(MobileApp.Param param) {
        // Unlike adding items, deletion sends no isRepresentatives list; mockType defaults to 0.
        Integer mockType = acquireMockType(param, 0);
        ArrayList<String> l2Ids = acquireL2Ids(param);

        return HttpApiFavorite.newDeleteFavoriteItemsArgs(mockType, l2Ids);
    }

    @Override
    HttpApiFavorite.METHOD method() {
        return HttpApiFavorite.METHOD.DELETE_ITEMS;
    }
}
