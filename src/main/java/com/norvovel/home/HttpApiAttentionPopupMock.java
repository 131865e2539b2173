/*
 * Builds fake HttpApiAttentionPopup.Api instances with Retrofit's mock library so that popup
 * handling can run without the server. get maps a mock type to one of three behaviours: a forced
 * network failure, an HTTP 400 error whose body is the NG asset serialized back to JSON, or a
 * success that returns the asset chosen by Type.getPath. Assets are parsed through
 * HttpApiAttentionPopupResp.from, so an unreadable asset throws while the mock is being built,
 * before any call is enqueued.
 */
package com.norvovel.home;

import android.content.Context;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

class HttpApiAttentionPopupMock {
    /** 何もしない */
    static final int MOCK_NONE = 0;

    /** 正常 */
    static final int MOCK_OK = 1;

    /** 異常データ */
    static final int MOCK_NG = 2;

    /** 通信失敗 */
    static final int MOCK_FAILURE = -1;

    /**
     * Types 3 to 8 select the numbered OK assets, and get sends all of them down the success path.
     */
    static final int MOCK_OK_001_PUSH = 3;
    static final int MOCK_OK_002_GDS = 4;
    static final int MOCK_OK_003_NEWS = 5;
    static final int MOCK_OK_004_PRIORITY_PUSH = 6;
    static final int MOCK_OK_005_PRIORITY_GDS = 7;
    static final int MOCK_OK_006_PRIORITY_NEWS = 8;

    /**
     * Each constant pairs a mock choice with an asset path; the empty path of NONE makes readAs
     * return null instead of reading a file.
     */
    enum Type {
        NONE(""),
        OK("mock/home/AttentionPopup/OK.json"),
        OK_001_PUSH("mock/home/AttentionPopup/OK_001.json"),
        OK_002_GDS("mock/home/AttentionPopup/OK_002.json"),
        OK_003_NEWS("mock/home/AttentionPopup/OK_003.json"),
        OK_004_PRIORITY_PUSH("mock/home/AttentionPopup/OK_004.json"),
        OK_005_PRIORITY_GDS("mock/home/AttentionPopup/OK_005.json"),
        OK_006_PRIORITY_NEWS("mock/home/AttentionPopup/OK_006.json"),
        NG("mock/home/AttentionPopup/NG.json");

        private final String path;

        Type(String path) {
            this.path = path;
        }

        /**
         * default shares the MOCK_NONE branch, so unknown numbers such as 99, and also
         * MOCK_FAILURE, give the empty path and therefore a null body.
         */
        static String getPath(int type) {
            switch (type) {
                default:
                case MOCK_NONE:
                    return NONE.path;
                case MOCK_OK:
                    return OK.path;
                case MOCK_OK_001_PUSH:
                    return OK_001_PUSH.path;
                case MOCK_OK_002_GDS:
                    return OK_002_GDS.path;
                case MOCK_OK_003_NEWS:
                    return OK_003_NEWS.path;
                case MOCK_OK_004_PRIORITY_PUSH:
                    return OK_004_PRIORITY_PUSH.path;
                case MOCK_OK_005_PRIORITY_GDS:
                    return OK_005_PRIORITY_GDS.path;
                case MOCK_OK_006_PRIORITY_NEWS:
                    return OK_006_PRIORITY_NEWS.path;
                case MOCK_NG:
                    return NG.path;
            }

        }
    }

    HttpApiAttentionPopup.Api get(Context context, int type, Retrofit retrofit) {
        HttpApiAttentionPopup.Api api = null;

        // Any type other than -1 and 2 takes the success path, including 0 and unknown values, for
        // which the returned body is null.
        switch (type) {
            case MOCK_FAILURE:
                api = createFailureResponse(retrofit);
                break;
            case MOCK_NG:
                api = createErrorResponse(context, type, retrofit);
                break;
            default:
                api = createSuccessResponse(context, type, retrofit);
                break;
        }

        return api;
    }

    private HttpApiAttentionPopup.Api createFailureResponse(Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // A failure percent of 100 makes every call fail as if the network were down, so the
        // Retrofit callback's onFailure is reached instead of onResponse.
        behavior.setFailurePercent(100);
        behavior.setErrorPercent(0);

        MockRetrofit mock = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();

        // The response is passed only to satisfy returningResponse; because failure is checked
        // first and always happens, it is never delivered.
        Response<?> body = behavior.createErrorResponse();

        return mock.create(HttpApiAttentionPopup.Api.class).returningResponse(body);
    }

    private HttpApiAttentionPopup.Api createErrorResponse(Context context, int type, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        // An error percent of 100 makes every call answer with the error factory's response
        // instead of the returned body, so the caller sees a 400 with a null body and retries.
        behavior.setErrorPercent(100);
        // The asset is read once, and the factory serializes this same object again each time it
        // builds an error.
        final HttpApiAttentionPopupResp errorResp = readAs(context, type);

        // エラー応答の body にモックの JSON を設定する
        behavior.setErrorFactory(new Callable<Response<?>>() {
            @Override
            public Response<?> call() {
                // toJsonString gives null for a null response, which is turned into an empty body
                // below.
                String json = HttpApiAttentionPopupResp.toJsonString(errorResp);
                return Response.error(
                        HttpURLConnection.HTTP_BAD_REQUEST,
                        ResponseBody.create(
                                MediaType.parse("application/json"),
                                json == null ? "" : json
                        )
                );
            }
        });

        MockRetrofit mock = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();

        // Calling createErrorResponse runs the factory once; every call still answers with a fresh
        // error from the factory.
        Response<?> body = behavior.createErrorResponse();

        return mock.create(HttpApiAttentionPopup.Api.class).returningResponse(body);
    }

    private HttpApiAttentionPopup.Api createSuccessResponse(Context context, int type, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // With zero failure and zero error, every call returns the parsed asset body unchanged.
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);

        MockRetrofit mock = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();

        // A null body, from NONE or an unknown type, reaches HttpApiAttentionPopup as a missing
        // body and triggers retry.
        HttpApiAttentionPopupResp body = readAs(context, type);

        return mock.create(HttpApiAttentionPopup.Api.class).returningResponse(body);
    }

    private static HttpApiAttentionPopupResp readAs(Context context, int type) {
        String path = Type.getPath(type);

        // With an empty path there is no asset to read, so null is returned without touching the
        // context.
        if(TextUtils.isEmpty(path)) {
            return null;
        }

        return HttpApiAttentionPopupResp.from(context, path);
    }

}
