/*
 * Builds a MockRetrofit implementation of HttpApiCategoryV2.Api whose get() answers with a
 * response parsed from an asset chosen by the mock type. Failure and error percentages are set to
 * zero, so every call returns that response rather than a simulated failure.
 */
package com.norvovel.search;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

/**
 * カテゴリ一覧のmock
 */
public class HttpApiCategoryV2Mock {
    static final int MOCK_NONE = 0;
    static final int MOCK_OK = 1;
    static final int MOCK_NG = 2;

    enum Type {
        NONE(""),
        OK("mock/search/GetCategory/OK.json"),
        NG("mock/search/GetCategory/NG.json");

        private final String path;

        Type(String path) {
            this.path = path;
        }

        /**
         * MOCK_OK and MOCK_NG map to their asset paths. Every other int, MOCK_NONE included, falls
         * through to NONE's empty path.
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

    HttpApiCategoryV2.Api get(Context context, int mockType, Retrofit retrofit) {
        final NetworkBehavior networkBehavior = NetworkBehavior.create();
        networkBehavior.setFailurePercent(0);
        networkBehavior.setErrorPercent(0);

        final MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(networkBehavior)
                .build();

        final HttpApiCategoryV2Resp resp = readAs(context, mockType);
        BehaviorDelegate<HttpApiCategoryV2.Api> delegate =
                mockRetrofit.create(HttpApiCategoryV2.Api.class);
        return delegate.returningResponse(resp);
    }

    private static HttpApiCategoryV2Resp readAs(Context context, int mockType) {
        final String path = Type.getPath(mockType);
        if (TextUtils.isEmpty(path)) {
            // An empty path makes the mock answer with a null body, which the caller then retries
            // like any missing body.
            return null;
        }
        return HttpApiCategoryV2Resp.from(context, path);
    }
}
