/*
 * Maps the addFavoriteItems command to the ADD_ITEMS favourites request, builds its arguments from
 * the mockType, l2Ids and isRepresentatives query values, and turns the reply into an
 * AddFavoriteItems response.
 */
package com.norvovel.schemes;

import android.os.Bundle;

import java.util.ArrayList;

class MobileAppAddFavoriteItems extends MobileAppFavoriteCommand {

    private static final String API_NAME = "addFavoriteItems";

    @Override
    MobileAppResp from(MobileApp.Param param, int statusCode, HttpApiFavoriteResp resp) {
        return MobileAppAddFavoriteItemsResp.from(param, statusCode, resp);
    }

    @Override
    protected String getApiName() {
        return API_NAME;
    }

    @Override
    Bundle args(MobileApp.Param param) {
        // mockType defaults to 0; l2Ids and isRepresentatives come back as lists split on commas,
        // or null when absent.
        Integer mockType = acquireMockType(param, 0);
        ArrayList<String> l2Ids = acquireL2Ids(param);
        ArrayList<String> isRepresentative = acquireIsRepresentative(param);

        return HttpApiFavorite.newAddFavoriteItemsArgs(mockType, l2Ids, isRepresentative);
    }

    @Override
    HttpApiFavorite.METHOD method() {
        return HttpApiFavorite.METHOD.ADD_ITEMS;
    }
}
