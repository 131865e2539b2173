/*
 * Maps the deleteFavoriteStores command to the DELETE_STORES favourites request with mockType and
 * the storeIds list, and wraps the reply in a DeleteFavoriteStores response.
 */
package com.norvovel.schemes;

import android.os.Bundle;

import java.util.ArrayList;

class MobileAppDeleteFavoriteStores extends MobileAppFavoriteCommand {

    private static final String API_NAME = "deleteFavoriteStores";

    @Override
    protected String getApiName() {
        return API_NAME;
    }

    @Override
    MobileAppResp from(MobileApp.Param param, int statusCode, HttpApiFavoriteResp resp) {
        return MobileAppDeleteFavoriteStoresResp.from(param, statusCode, resp);
    }

    @Override
    Bundle args(MobileApp.Param param) {
        // storeIds=s1,s2 becomes [s1, s2]. Without storeIds the list is null, and without mockType
        // the value is 0.
        Integer mockType = acquireMockType(param, 0);
        ArrayList<String> storeIds = acquireStoreIds(param);

        return HttpApiFavorite.newDeleteFavoriteStoresArgs(mockType, storeIds);
    }

    @Override
    HttpApiFavorite.METHOD method() {
        return HttpApiFavorite.METHOD.DELETE_STORES;
    }
}
