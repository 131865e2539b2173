/*
 * Maps the addFavoriteStores command to the ADD_STORES favourites request, passing mockType and
 * the comma-split storeIds from the URL, and wraps the reply in an AddFavoriteStores response.
 */
package com.norvovel.schemes;

import android.os.Bundle;

import java.util.ArrayList;

class MobileAppAddFavoriteStores extends MobileAppFavoriteCommand {

    private static final String API_NAME = "addFavoriteStores";

    @Override
    protected String getApiName() {
        return API_NAME;
    }

    @Override
    MobileAppResp from(MobileApp.Param param, int statusCode, HttpApiFavoriteResp resp) {
        return MobileAppAddFavoriteStoresResp.from(param, statusCode, resp);
    }

    @Override
    Bundle args(MobileApp.Param param) {
        // mockType falls back to 0, and storeIds is null when the URL has none.
        Integer mockType = acquireMockType(param, 0);
        ArrayList<String> storeIds = acquireStoreIds(param);

        return HttpApiFavorite.newAddFavoriteStoresArgs(mockType, storeIds);
    }

    @Override
    HttpApiFavorite.METHOD method() {
        return HttpApiFavorite.METHOD.ADD_STORES;
    }
}
