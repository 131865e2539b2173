/*
 * Builds a Retrofit API stub for the geofence store list whose calls answer with a canned body
 * read from a JSON asset instead of the network. api wraps the given Retrofit in a MockRetrofit
 * with failure and error rates set to zero, then asks readAs for the body. readAs maps the integer
 * mock type through Type.getPath to an asset path and parses that file with Moshi.
 */
package com.norvovel.shop_mode;

import android.content.Context;
import android.text.TextUtils;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

class HttpGetGeofenceListMock {

    /**
     * Mock selectors passed as the type argument of api; Type.getPath maps each to an asset path,
     * and any other value, including MOCK_NONE, falls through to the empty NONE path.
     */
    static final int MOCK_NONE = 0;
    static final int MOCK_DEFAULT = 1;
    final static int MOCK_EMPTY_LIST = 2;
    final static int MOCK_EMPTY_ITEM = 3;
    final static int MOCK_NG = 4;

    HttpGetGeofenceList.Api api(Context context, int type, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // Zero failure and error percentages make every mocked call succeed with the canned body
        // rather than a simulated fault.
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        MockRetrofit mockRetrofit =
                        new MockRetrofit
                                .Builder(retrofit)
                                .networkBehavior(behavior)
                                .build();
        // For MOCK_NONE, an unknown type or a null context this is null, so the stub answers with
        // a null body.
        HttpGetGeofenceListResp mockResp = readAs(context, type);
        return mockRetrofit
                        .create(HttpGetGeofenceList.Api.class)
                        .returningResponse(mockResp);
    }

    private static HttpGetGeofenceListResp readAs(Context context, int type) {
        if (context == null) { return null; }
        String path = Type.getPath(type);
        if (TextUtils.isEmpty(path)) { return null; }
        JsonAdapter<HttpGetGeofenceListResp> adapter =
                                new Moshi
                                        .Builder()
                                        .build()
                                        .adapter(HttpGetGeofenceListResp.class);
        try {
            String jsonString = ReadTextUtility.readTextFileFromAssets(context, path, false);
            return adapter.fromJson(jsonString);
        } catch (IOException e) {
            e.printStackTrace();
            // An asset that cannot be read is rethrown unchecked, so it fails the call to api
            // instead of producing a null body.
            throw new RuntimeException(e);
        }
    }

    enum Type {
        NONE(""),
        DEFAULT("store_info.json"),
        EMPTY_LIST("mock/store_info_EMPTY_LIST.json"),
        EMPTY_ITEM("mock/store_info_EMPTY_ITEM.json"),
        NG("mock/store_info_NG.json");

        private final String path;
        Type(String path) { this.path = path; }
        static String getPath(int type) {
            switch (type) {
                case MOCK_DEFAULT: return DEFAULT.path;
                case MOCK_EMPTY_LIST: return EMPTY_LIST.path;
                case MOCK_EMPTY_ITEM: return EMPTY_ITEM.path;
                case MOCK_NG: return NG.path;
                default: return NONE.path;
            }
        }
    }

}
