/*
 * Turns a list of item ids into the delete request body, with one object carrying l2_id for each
 * id.
 */
package com.norvovel.schemes;

import java.util.ArrayList;
import java.util.List;

class HttpDeleteFavoriteItemsReq extends HttpApiFavoriteReq {
    String l2_id;

    /**
     * The order is kept, and a null list gives an empty list. For example, ["a","b"] becomes two
     * objects, with l2_id a and l2_id b.
     */
    static List<HttpDeleteFavoriteItemsReq> from(List<String> l2Ids) {
        List<HttpDeleteFavoriteItemsReq> result = new ArrayList<>();
        if (l2Ids == null) {
            return result;
        }

        for (String item : l2Ids) {
            result.add(new HttpDeleteFavoriteItemsReq(item));
        }
        return result;
    }

    private HttpDeleteFavoriteItemsReq(String l2Id) {
        this.l2_id = l2Id;
    }
}
