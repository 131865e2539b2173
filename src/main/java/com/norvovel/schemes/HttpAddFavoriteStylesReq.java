/*
 * Turns style ids into favorite-style request items, one per id, kept in order.
 */
package com.norvovel.schemes;

import java.util.ArrayList;
import java.util.List;

class HttpAddFavoriteStylesReq extends HttpApiFavoriteReq {
    String style_id;

    static List<HttpAddFavoriteStylesReq> from(List<String> styleIds) {
        List<HttpAddFavoriteStylesReq> result = new ArrayList<>();
        // A null list gives an empty list, not null; repeated ids are kept.
        if (styleIds == null) {
            return result;
        }

        for (String id : styleIds) {
            result.add(new HttpAddFavoriteStylesReq(id));
        }
        return result;
    }

    private HttpAddFavoriteStylesReq(String id) {
        this.style_id = id;
    }
}
