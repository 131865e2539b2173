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

class HttpApiMileExchangeProductMock {

    static final int MOCK_NONE = 0;
    static final int MOCK_OK = 1;
    static final int MOCK_NG = 2;
    static final int MOCK_NG_MILE = 3;
    static final int MOCK_NG_UNKNOWN_RESULT = 4;
    static final int MOCK_NG_TOO_SHORT_CODE = 5;
    static final int MOCK_NG_EMPTY = 6;
    static final int MOCK_FAILURE = -1;

    /**
     * Each constant holds an asset path; the empty path of NONE makes readAs return null without
     * reading a file.
     */
    enum Type {
        NONE(""),
        OK("mock/membership/MileExchangeProduct/OK.json"),
        NG("mock/membership/MileExchangeProduct/NG.json"),
        NG_MILE("mock/membership/MileExchangeProduct/NG_MILE.json"),
        NG_UNKNOWN_RESULT("mock/membership/MileExchangeProduct/NG_UNKNOWN_RESULT.json"),
        NG_TOO_SHORT_CODE("mock/membership/MileExchangeProduct/NG_TOO_SHORT_CODE.json"),
        NG_EMPTY("mock/membership/empty.json"),
        ;

        private final String path;

        Type(String path) {
            this.path = path;
        }

        /**
         * Example: MOCK_NG_MILE (3) returns the path of NG_MILE, while 0, -1 and any unlisted
         * number fall to NONE and yield the empty string.
         */
        static String getPath(int idx) {
            switch (idx) {
                case MOCK_OK: return OK.path;
                case MOCK_NG: return NG.path;
                case MOCK_NG_MILE: return NG_MILE.path;
                case MOCK_NG_UNKNOWN_RESULT: return NG_UNKNOWN_RESULT.path;
                case MOCK_NG_TOO_SHORT_CODE: return NG_TOO_SHORT_CODE.path;
                case MOCK_NG_EMPTY: return NG_EMPTY.path;
                default: return NONE.path;
            }
        }
    }

    /**
     * Selectors outside the failure and NG cases, including MOCK_OK, MOCK_NONE and unknown values,
     * take the success branch; for MOCK_NONE the body is null, and the caller answers that with a
     * retry.
     */
    HttpApiMileExchangeProduct.Api post(Context context, int idx, Retrofit retrofit) {
        switch (idx) {
            case MOCK_FAILURE:
                return createFailureResponse(retrofit);
            case MOCK_NG:
            case MOCK_NG_MILE:
            case MOCK_NG_UNKNOWN_RESULT:
            case MOCK_NG_TOO_SHORT_CODE:
            case MOCK_NG_EMPTY:
                return createErrorResponse(context, idx, retrofit);
            default:
                return createSuccessResponse(context, idx, retrofit);
        }
    }

    /**
     * With failure at 100 percent and error at 0, NetworkBehavior fails every call, so the caller
     * ends in the failure path of its retry wrapper rather than in onResponse.
     */
    private HttpApiMileExchangeProduct.Api createFailureResponse(Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(100); // All failure response if set on 100
        behavior.setErrorPercent(0);

        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();

        // This value comes from the default error factory and is only there to satisfy
        // returningResponse, since every call fails before a response is used.
        Response errorResponse = behavior.createErrorResponse();

        return mockRetrofit.create(HttpApiMileExchangeProduct.Api.class).returningResponse(errorResponse);
    }

    /**
     * With error at 100 percent every call returns the factory's response: a 404 that carries the
     * asset's JSON, which HttpApiMileExchangeProduct parses back out of the error body.
     */
    private HttpApiMileExchangeProduct.Api createErrorResponse(Context context, final int idx, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(100); // All error response if set on 100

        // The reply is loaded once when the mock is built, and the factory serializes that same
        // object on each call.
        final HttpApiMileExchangeProductResp resp = readAs(context, idx);
        behavior.setErrorFactory(new Callable<Response<?>>() {
            @Override
            public Response<?> call() {
                String errorBodyString = HttpApiMileExchangeProductResp.toJsonString(resp);
                // A null reply serializes to null, so the body falls back to an empty string and
                // the factory does not throw.
                errorBodyString = errorBodyString == null ? "" : errorBodyString;
                ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json"), errorBodyString);

                return Response.error(HttpURLConnection.HTTP_NOT_FOUND, responseBody);
            }
        });

        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();

        Response errorResponse = behavior.createErrorResponse();

        return mockRetrofit.create(HttpApiMileExchangeProduct.Api.class).returningResponse(errorResponse);
    }

    private HttpApiMileExchangeProduct.Api createSuccessResponse(Context context, int idx, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0); // All success response if set on 0

        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();

        // The parsed asset becomes the successful body; a null here reaches the caller as an empty
        // body.
        HttpApiMileExchangeProductResp response = readAs(context, idx);
        return mockRetrofit.create(HttpApiMileExchangeProduct.Api.class).returningResponse(response);
    }

    /**
     * Returns null without reading assets when the selector maps to the empty path.
     */
    private static HttpApiMileExchangeProductResp readAs(Context context, int idx) {
        String path = Type.getPath(idx);
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        return HttpApiMileExchangeProductResp.from(context, path);
    }
}
