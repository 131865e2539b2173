/*
 * Reads the bundled store list JSON asset and parses it with Moshi, substituting an empty list
 * when the file cannot be read. A null context gives null.
 */
package com.norvovel.shop_mode;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;

final class ShopInfoJsonHelper {

    private static final String TAG = GeofenceClientService.class.getSimpleName();

    /**
     * アセットのJSONファイルを読み取って結果を返す。
     * 重いので利用には注意
     */
    static HttpGetGeofenceListResp readAs(Context context) {
        if (context == null) { return null; }
        JsonAdapter<HttpGetGeofenceListResp> adapter =
                        new Moshi
                                .Builder()
                                .build()
                                .adapter(HttpGetGeofenceListResp.class);
        HttpGetGeofenceListResp resp;
        try {
            String shopInfoJson =
                            ReadTextUtility
                                    .readTextFileFromAssets(context, "store_info.json", false);
            resp = adapter.fromJson(shopInfoJson);
        } catch (IOException e) {
            e.printStackTrace();
            resp = new HttpGetGeofenceListResp();
            resp.total_count = 0;
            resp.stores = Collections.emptyList();
        }
        return resp;
    }
}
