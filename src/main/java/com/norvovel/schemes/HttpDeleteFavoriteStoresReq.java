/*
 * Turns a list of store ids into the delete request body, with one object carrying store_id for
 * each id.
 */
package com.norvovel.schemes;

import java.util.ArrayList;
import java.util.List;

class HttpDeleteFavoriteStoresReq extends HttpApiFavoriteReq {
    String store_id;

    /**
     * The order is kept, and a null list gives an empty list. For example, ["s1","s2"] becomes two
     * objects, with store_id s1 and store_id s2.
     */
    static List<HttpDeleteFavoriteStoresReq> from(List<String> storeIds) {
        List<HttpDeleteFavoriteStoresReq> result = new ArrayList<>();
        if (storeIds == null) {
            return result;
        }

        for (String store : storeIds) {
            result.add(new HttpDeleteFavoriteStoresReq(store));
        }
        return result;
    }

    private HttpDeleteFavoriteStoresReq(String storeId) {
        this.store_id = storeId;
    }
}
