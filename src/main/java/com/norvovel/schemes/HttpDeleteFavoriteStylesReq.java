/*
 * Turns a list of style ids into the delete request body, with one object carrying style_id for
 * each id.
 */
package com.norvovel.schemes;

import java.util.ArrayList;
import java.util.List;

class HttpDeleteFavoriteStylesReq extends HttpApiFavoriteReq {
    String style_id;

    /**
     * The order is kept, and a null list gives an empty list. For example, ["x","y"] becomes two
     * objects, with style_id x and style_id y.
     */
    static List<HttpDeleteFavoriteStylesReq> from(List<String> styleIds) {
        List<HttpDeleteFavoriteStylesReq> result = new ArrayList<>();
        if (styleIds == null) {
            return result;
        }

        for (String style : styleIds) {
            result.add(new HttpDeleteFavoriteStylesReq(style));
        }
        return result;
    }

    private HttpDeleteFavoriteStylesReq(String styleId) {
        this.style_id = styleId;
    }
}
