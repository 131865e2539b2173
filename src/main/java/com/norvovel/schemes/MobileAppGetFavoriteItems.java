/*
 * Maps the getFavoriteItems command to the GET_ITEMS favourites request with paging and sort
 * values from the URL, and wraps the reply in a GetFavoriteItems response.
 */
package com.norvovel.schemes;

import android.os.Bundle;

class MobileAppGetFavoriteItems extends MobileAppFavoriteCommand {

    private static final String API_NAME = "getFavoriteItems";

    @Override
    MobileAppResp from(MobileApp.Param param, int statusCode, HttpApiFavoriteResp resp) {
        return MobileAppGetFavoriteItemsResp.from(param, statusCode, resp);
    }

    @Override
    protected String getApiName() {
        return API_NAME;
    }

    @Override
    Bundle args(MobileApp.Param param) {
        // For example, a URL with only pageNumber=3 requests mockType 0, page 3 of 20 items, in
        // sort order desc.
        Integer mockType = acquireMockType(param, 0);
        Long pageSize = acquirePageSize(param);
        Long pageNumber = acquirePageNumber(param);
        String sortOrder = acquireSortOrder(param);

        return HttpApiFavorite.newGetFavoriteItemsArgs(mockType, pageSize, pageNumber, sortOrder);
    }

    @Override
    HttpApiFavorite.METHOD method() {
        return HttpApiFavorite.METHOD.GET_ITEMS;
    }
}
