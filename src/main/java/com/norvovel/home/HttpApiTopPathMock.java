/*
 * Builds a fake HttpApiTopPath.Api that answers every call successfully with a response read from
 * a bundled asset. The mock type picks the asset through Type.getPath, and an empty path gives a
 * null body, which HttpApiTopPath then retries.
 */
package com.norvovel.home;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

class HttpApiTopPathMock {
    /** 何もしない */
    static final int MOCK_NONE = 0;

    /** 正常 */
    static final int MOCK_OK = 1;

    /** 異常データ */
    static final int MOCK_NG = 2;

    enum Type {
        NONE(""),
        OK("mock/home/GetTopPath/OK.json"),
        NG("mock/home/GetTopPath/NG.json");

        private final String path;

        Type(String path) {
            this.path = path;
        }

        /**
         * default shares the MOCK_NONE branch, so any unknown number gives the empty path.
         */
        static String getPath(int type) {
            switch (type) {
                default:
                case HttpApiTopPathMock.MOCK_NONE:
                    return HttpApiTopPathMock.Type.NONE.path;
                case HttpApiTopPathMock.MOCK_OK:
                    return HttpApiTopPathMock.Type.OK.path;
                case HttpApiTopPathMock.MOCK_NG:
                    return HttpApiTopPathMock.Type.NG.path;
            }

        }
    }

    HttpApiTopPath.Api get(Context context, int type, Retrofit retrofit) {
        // Every type, MOCK_NG included, takes the success path; NG differs only in the asset it
        // returns.
        return createSuccessResponse(context, type, retrofit);
    }

    private HttpApiTopPath.Api createSuccessResponse(Context context, int type, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // With zero failure and zero error, each call returns the body unchanged.
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);

        MockRetrofit mock = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();

        // MOCK_NONE or an unknown type gives a null body here, which leads to a retry in
        // HttpApiTopPath.
        HttpApiTopPathResp body = readAs(context, type);

        return mock.create(HttpApiTopPath.Api.class).returningResponse(body);
    }

    private static HttpApiTopPathResp readAs(Context context, int type) {
        String path = HttpApiTopPathMock.Type.getPath(type);

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        return HttpApiTopPathResp.from(context, path);
    }

}
