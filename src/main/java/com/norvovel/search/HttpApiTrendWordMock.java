/*
 * Creates a MockRetrofit implementation of HttpApiTrendWord.Api that answers get() with a response
 * parsed from an asset picked by mock type. Failure and error percentages are zero, so no
 * simulated failures occur and each call yields that response.
 */
package com.norvovel.search;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

class HttpApiTrendWordMock {
    static final int MOCK_NONE = 0;
    static final int MOCK_OK = 1;
    static final int MOCK_NG = 2;

    enum Type {
        NONE(""),
        OK("mock/search/GetTrendWord/OK.json"),
        NG("mock/search/GetTrendWord/NG.json");

        private final String path;

        Type(String path) {
            this.path = path;
        }

        /**
         * Only MOCK_OK and MOCK_NG have asset paths. Every other value returns NONE's empty path.
         */
        static String getPath(int type) {
            switch (type) {
                case MOCK_OK:
                    return OK.path;
                case MOCK_NG:
                    return NG.path;
                default:
                    return NONE.path;
            }
        }
    }

    HttpApiTrendWord.Api get(Context context, int mockType, Retrofit retrofit) {
        final NetworkBehavior networkBehavior = NetworkBehavior.create();
        networkBehavior.setFailurePercent(0);
        networkBehavior.setErrorPercent(0);

        final MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(networkBehavior)
                .build();

        final HttpApiTrendWordResp resp = readAs(context, mockType);
        BehaviorDelegate<HttpApiTrendWord.Api> delegate =
                mockRetrofit.create(HttpApiTrendWord.Api.class);
        return delegate.returningResponse(resp);
    }

    private static HttpApiTrendWordResp readAs(Context context, int mockType) {
        final String path = Type.getPath(mockType);
        // No path means a null response, which reaches the caller as a missing body and is
        // retried.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return HttpApiTrendWordResp.from(context, path);
    }
}
