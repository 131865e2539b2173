package com.norvovel.schemes;

import java.util.ArrayList;
import java.util.List;

class HttpAddFavoriteItemsReq extends HttpApiFavoriteReq {
    String l2_id;
    Boolean is_representative;

    /**
     * Pairs each item id with the representative flag at the same position ("true"/"false"); an
     * id with no flag beside it is sent without one. A null id list yields an empty list.
     */
    static List<HttpAddFavoriteItemsReq> from(List<String> l2Ids, List<String> isRepresentatives) {
        List<HttpAddFavoriteItemsReq> result = new ArrayList<>();
        if (l2Ids == null) {
            return result;
        }

        for (int i = 0; i < l2Ids.size(); i++) {
            String isRepresentative = (isRepresentatives != null && i < isRepresentatives.size()) ? isRepresentatives.get(i) : null;
            result.add(new HttpAddFavoriteItemsReq(l2Ids.get(i),
                    isRepresentative == null ? null : Boolean.valueOf(isRepresentative)));
        }
        return result;
    }

    private HttpAddFavoriteItemsReq(String l2Id, Boolean isRepresentative) {
        this.l2_id = l2Id;
        this.is_representative = isRepresentative;
    }
}
