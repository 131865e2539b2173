/*
 * Turns store ids into favorite-store request items, one per id, kept in order.
 */
package com.norvovel.schemes;

import java.util.ArrayList;
import java.util.List;

class HttpAddFavoriteStoresReq extends HttpApiFavoriteReq {
    String store_id;

    static List<HttpAddFavoriteStoresReq> from(List<String> storeIds) {
        List<HttpAddFavoriteStoresReq> result = new ArrayList<>();
        // A null list gives an empty list, not null; repeated ids are kept.
        if (storeIds == null) {
            return result;
        }

        for (String id : storeIds) {
            result.add(new HttpAddFavoriteStoresReq(id));
        }
        return result;
    }

    private HttpAddFavoriteStoresReq(String id) {
        this.store_id = id;
    }
}
