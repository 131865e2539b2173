/*
 * Builds a canned favorites Api whose every call answers with a JSON file read from the app's
 * assets, chosen by the request kind and the mock type. HttpApiFavorite.sendRequest uses it when
 * the args Bundle carries a mock type. The mock is built on that method's Retrofit instance.
 */
package com.norvovel.schemes;

import android.content.Context;
import android.text.TextUtils;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

class HttpApiFavoriteMock {
    /**
     * HttpApiFavorite never stores MOCK_NONE in a Bundle, so only other values reach api here.
     */
    static final int MOCK_NONE = 0;
    static final int MOCK_OK = 1;
    static final int MOCK_NG = 2;

    HttpApiFavorite.Api api(Context context, HttpApiFavorite.METHOD method, int mockType, Retrofit retrofit) {
        // Failure and error rates are set to zero, so mock calls neither fail nor return an error
        // response at random. The delay settings stay at NetworkBehavior's defaults.
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);

        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();

        // The file is read once, when the mock is built. A read IOException comes out of
        // sendRequest as a RuntimeException.
        HttpApiFavoriteResp mockResponse = readAs(context, method, mockType);

        BehaviorDelegate<HttpApiFavorite.Api> delegate = mockRetrofit.create(HttpApiFavorite.Api.class);
        // Every Api method of the returned object answers with this same response object, whatever
        // its arguments.
        return delegate.returningResponse(mockResponse);
    }

    /**
     * A null context or an empty path gives null without reading any file.
     */
    private static HttpApiFavoriteResp readAs(Context context, HttpApiFavorite.METHOD method, int mockType) {
        if (context == null) {
            return null;
        }
        String path = getPath(method, mockType);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiFavoriteResp> jsonAdapter = moshi.adapter(HttpApiFavoriteResp.class);
        try {
            return jsonAdapter.fromJson(ReadTextUtility.readTextFileFromAssets(context, path, false));
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Example: MOCK_OK with DELETE_STORES gives the stores OK file. MOCK_OK with SEARCH_ITEMS or
     * SEARCH_STYLES falls to the default branch and gives the empty string, so readAs returns
     * null. MOCK_NG gives one shared file for every method.
     */
    private static String getPath(HttpApiFavorite.METHOD method, int mockType) {
        switch (mockType) {
            case MOCK_OK:
                switch (method) {
                    case ADD_ITEMS:
                    case DELETE_ITEMS:
                    case GET_ITEMS:
                        return "mock/schemes/MobileApp/FavoriteItems_OK.json";

                    case ADD_STYLES:
                    case DELETE_STYLES:
                    case GET_STYLES:
                        return "mock/schemes/MobileApp/FavoriteStyles_OK.json";

                    case ADD_STORES:
                    case DELETE_STORES:
                    case GET_STORES:
                        return "mock/schemes/MobileApp/FavoriteStores_OK.json";

                    default:
                        break;
                }
                break;

            case MOCK_NG:
                return "mock/schemes/MobileApp/Favorite_NG.json";

            case MOCK_NONE:
            default:
                break;
        }
        return "";
    }
}
