/*
 * Holds the Moshi-parsed geofence store list and looks up a store's display name by its id, either
 * on an instance or from the JSON string returned by Memory.getStoreInfoJsonString. A lookup that
 * finds nothing gives null on an instance but an empty string from getStoreNameFromSavedJson.
 */
package com.norvovel.shop_mode;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.norvovel.caches.Memory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;

public final class HttpGetGeofenceListResp {

    int total_count;
    List<HttpGetGeofenceListRespStore> stores;

    private HttpGetGeofenceListRespStore findStoreById(String id) {
        if (TextUtils.isEmpty(id)) { return null; }
        if (CollectionUtils.isEmpty(stores)) { return null; }
        for (HttpGetGeofenceListRespStore store : stores) {
            // store_id is an int and ids arrive as strings, so it is compared in decimal text
            // form; e.g. id "123" matches store_id 123 but "0123" does not. When ids repeat, the
            // first match wins.
            if (String.valueOf(store.store_id).equals(id)) {
                return store;
            }
        }
        return null;
    }

    public static HttpGetGeofenceListResp parseJsonString(String jsonString) {
        JsonAdapter<HttpGetGeofenceListResp> adapter =
                new Moshi
                        .Builder()
                        .build()
                        .adapter(HttpGetGeofenceListResp.class);
        try {
            return adapter.fromJson(jsonString);
        } catch (IOException e) {
            // Parse errors reported as IOException yield null here rather than propagating, so
            // callers must check for null.
            return null;
        }
    }

    public String getStoreName(String storeId) {
        HttpGetGeofenceListRespStore store = findStoreById(storeId);
        return (store != null) ? store.display_store_name : null;
    }

    public static String getStoreNameFromSavedJson(Context context, String storeId) {
        if (TextUtils.isEmpty(storeId)) { return ""; }
        HttpGetGeofenceListResp resp =
                        HttpGetGeofenceListResp
                                .parseJsonString(Memory.getStoreInfoJsonString(context));
        // Unparsable JSON, an empty id and an unknown store all collapse to "" so callers get a
        // non-null string.
        if (resp == null) { return ""; }
        String storeName = resp.getStoreName(storeId);
        return (storeName != null) ? storeName : "";
    }
}
