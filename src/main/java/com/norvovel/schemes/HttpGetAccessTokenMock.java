/*
 * Builds a canned user info Api whose every call answers with a JSON file from the assets, chosen
 * by a Type ordinal. HttpGetAccessToken uses it when its args Bundle carries a mock type.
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

class HttpGetAccessTokenMock {
    /**
     * These values equal the ordinals of Type below (0, 1 and 2), which is how callers pass mock
     * types.
     */
    static final int MOCK_NONE = 0;
    static final int MOCK_OK = 1;
    static final int MOCK_NG = 2;

    enum Type {
        NONE(""),
        OK("mock/schemes/GetAccessToken/OK.json"),
        NG("mock/schemes/GetAccessToken/NG.json");

        private final String path;

        Type(String path) {
            this.path = path;
        }

        /**
         * Maps an ordinal to its file: 1 gives the OK file, 2 gives the NG file, and 0 or any
         * other number gives the empty path, which makes readAs return null.
         */
        static String getPath(int mockType) {
            if (mockType == OK.ordinal()) {
                return OK.path;
            } else if (mockType == NG.ordinal()) {
                return NG.path;
            }
            return NONE.path;
        }
    }

    HttpGetAccessToken.Api api(Context context, int mockType, Retrofit retrofit) {
        // Zero failure and error rates keep mock calls from failing or returning an error response
        // at random.
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);

        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();

        HttpGetAccessTokenResp mockResponse = readAs(context, mockType);

        BehaviorDelegate<HttpGetAccessToken.Api> delegate = mockRetrofit.create(HttpGetAccessToken.Api.class);
        return delegate.returningResponse(mockResponse);
    }

    /**
     * A read failure is rethrown as a RuntimeException, so a missing asset stops sendRequest with
     * an exception and never reaches the listener.
     */
    private static HttpGetAccessTokenResp readAs(Context context, int mockType) {
        if (context == null) {
            return null;
        }
        String path = Type.getPath(mockType);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpGetAccessTokenResp> jsonAdapter = moshi.adapter(HttpGetAccessTokenResp.class);
        try {
            return jsonAdapter.fromJson(ReadTextUtility.readTextFileFromAssets(context, path, false));
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
