/*
 * Builds a retrofit-mock HttpApiSystemInfo.Api for one of three behaviors chosen by a mock type
 * number: every call fails, every call gets an HTTP 400 carrying the NG asset as JSON, or every
 * call succeeds with the OK asset. Type.getPath ties the int constants to asset paths, and readAs
 * loads those assets through HttpApiSystemInfoResp.from, so get and getPath must agree on the
 * constants.
 */
package com.norvovel.membership;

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

class HttpApiSystemInfoMock {

    static final int MOCK_NONE      = 0;
    static final int MOCK_FAILURE   = -1;
    static final int MOCK_OK        = 1;
    static final int MOCK_NG        = 2;

    HttpApiSystemInfo.Api get(Context context, int type, Retrofit retrofit) {

        // MOCK_OK, MOCK_NONE and any unknown number take the success branch. Only MOCK_OK has an
        // asset, so the others succeed with a null body, which HttpApiSystemInfo retries.
        switch (type) {
            case MOCK_FAILURE:
                return createFailureResponse(retrofit);

            case MOCK_NG:
                return createErrorResponse(context, type, retrofit);

            default:
                return createSuccessResponse(context, type, retrofit);
        }
    }

    private HttpApiSystemInfo.Api createFailureResponse(Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // Failure is checked before error, so each call takes its failure callback and the
        // response built below is never delivered.
        behavior.setFailurePercent(100);
        behavior.setErrorPercent(0);
        final MockRetrofit mock = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        final Response<?> rawResponse = behavior.createErrorResponse();
        return mock.create(HttpApiSystemInfo.Api.class).returningResponse(rawResponse);
    }

    private HttpApiSystemInfo.Api createErrorResponse(Context context, int type, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        // Each call answers with the factory's 400 response, built from the asset that is read
        // once below.
        behavior.setErrorPercent(100);

        final HttpApiSystemInfoResp resp = readAs(context, type);
        behavior.setErrorFactory(new Callable<Response<?>>() {
            @Override
            public Response<?> call() throws Exception {
                final String json = HttpApiSystemInfoResp.toJsonString(resp);
                // A null asset gives an empty body rather than the text null.
                return Response.error(HttpURLConnection.HTTP_BAD_REQUEST, ResponseBody.create(MediaType.parse("application/json"), json != null ? json : ""));
            }
        });
        final MockRetrofit mock = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        final Response<?> rawResponse = behavior.createErrorResponse();
        return mock.create(HttpApiSystemInfo.Api.class).returningResponse(rawResponse);
    }

    private HttpApiSystemInfo.Api createSuccessResponse(Context context, int type, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        MockRetrofit mock = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        HttpApiSystemInfoResp resp = readAs(context, type);
        return mock.create(HttpApiSystemInfo.Api.class).returningResponse(resp);
    }

    private static HttpApiSystemInfoResp readAs(Context context, int type) {
        String path = Type.getPath(type);
        // MOCK_FAILURE and unknown numbers map to the empty NONE path, so nothing is read.
        if(TextUtils.isEmpty(path)) {
            return null;
        }
        return HttpApiSystemInfoResp.from(context, path);
    }

    enum Type {
        NONE ("")
        , OK ("mock/membership/SystemInfo/OK.json")
        , NG ("mock/membership/SystemInfo/NG.json");

        private final String path;

        Type(String path) {
            this.path = path;
        }

        /**
         * The mapping goes through this switch, not through ordinals, so a new type needs a case
         * here.
         */
        static String getPath(int mockType) {
            switch (mockType) {
                case MOCK_OK:               return OK.path;
                case MOCK_NG:               return NG.path;
                default:                    return NONE.path;
            }
        }
    }
}
