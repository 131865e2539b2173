/*
 * Builds a mock of the donation Api on a given Retrofit instance, choosing by mock type between a
 * network failure, an HTTP 400 reply and a success reply. post picks the branch. Each branch sets
 * NetworkBehavior failure and error percentages to 0 or 100, wraps the Retrofit in MockRetrofit
 * and binds the Api to a canned response. readAs maps the type to an asset path through Type and
 * parses it with HttpApiMileExchangeDonationResp.from.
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

class HttpApiMileExchangeDonationMock {

    /**
     * Each number must also appear in post and Type.getPath. A value missing from both, such as 7,
     * becomes a success with a null body, which HttpApiMileExchangeDonation hands to retry.
     */
    static final int MOCK_NG_EMPTY = 6;

    static final int MOCK_NG_TOO_SHORT_CODE = 5;

    static final int MOCK_NG_UNKNOWN_RESULT = 4;

    static final int MOCK_NG_MILE = 3;

    static final int MOCK_NG = 2;

    static final int MOCK_OK = 1;

    static final int MOCK_NONE = 0;

    static final int MOCK_FAILURE = -1;

    /**
     * The default branch sits with the success types. The five NG types share the 400 branch and
     * differ only in the asset they read.
     */
    HttpApiMileExchangeDonation.Api post(final Context context, final int mockType, final Retrofit originRetrofit) {
        switch (mockType) {
            case MOCK_NONE:
            case MOCK_OK:
            default: {
                return createSuccessResponse(context, mockType, originRetrofit);
            }
            case MOCK_NG:
            case MOCK_NG_MILE:
            case MOCK_NG_UNKNOWN_RESULT:
            case MOCK_NG_TOO_SHORT_CODE:
            case MOCK_NG_EMPTY: {
                return createErrorResponse(context, mockType, originRetrofit);
            }
            case MOCK_FAILURE: {
                return createFailureResponse(originRetrofit);
            }
        }
    }

    /**
     * Failure percent 100 makes each call fail with the behavior's failure exception, so the call
     * ends in a Callback failure and the response given to returningResponse goes unused.
     */
    private HttpApiMileExchangeDonation.Api createFailureResponse(final Retrofit originRetrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(100);
        behavior.setErrorPercent(0);
        final MockRetrofit retrofit = new MockRetrofit.Builder(originRetrofit)
                .networkBehavior(behavior)
                .build();
        final Response response = behavior.createErrorResponse();
        return retrofit.create(HttpApiMileExchangeDonation.Api.class).returningResponse(response);
    }

    /**
     * Error percent 100 makes each call answer from the error factory, which is set before
     * createErrorResponse is called here. The asset is read once and serialised again on each
     * call.
     */
    private HttpApiMileExchangeDonation.Api createErrorResponse(final Context context, final int mockType, final Retrofit originRetrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(100);
        final HttpApiMileExchangeDonationResp resp = readAs(context, mockType);
        behavior.setErrorFactory(new Callable<Response<?>>() {
            @Override
            public Response<?> call() throws Exception {
                final String json = HttpApiMileExchangeDonationResp.toJsonString(resp);
                // The 400 status gives the reply an error body, which HttpApiMileExchangeDonation
                // parses back with parseJsonString. A null resp becomes an empty body, and so a
                // null parse result.
                return Response.error(HttpURLConnection.HTTP_BAD_REQUEST, ResponseBody.create(MediaType.parse("application/json"), json == null ? "" : json));
            }
        });
        final MockRetrofit retrofit = new MockRetrofit.Builder(originRetrofit)
                .networkBehavior(behavior)
                .build();
        final Response response = behavior.createErrorResponse();
        return retrofit.create(HttpApiMileExchangeDonation.Api.class).returningResponse(response);
    }

    /**
     * Each call succeeds with resp as its body; for MOCK_NONE or an unmapped type, resp is null.
     */
    private HttpApiMileExchangeDonation.Api createSuccessResponse(final Context context, final int mockType, final Retrofit originRetrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        final MockRetrofit retrofit = new MockRetrofit.Builder(originRetrofit)
                .networkBehavior(behavior)
                .build();
        final HttpApiMileExchangeDonationResp resp = readAs(context, mockType);
        return retrofit.create(HttpApiMileExchangeDonation.Api.class).returningResponse(resp);
    }

    enum Type {

        NONE(""),
        OK("mock/membership/MileExchangeDonation/OK.json"),
        NG("mock/membership/MileExchangeDonation/NG.json"),
        NG_MILE("mock/membership/MileExchangeDonation/NG_MILE.json"),
        NG_UNKNOWN_RESULT("mock/membership/MileExchangeDonation/NG_UNKNOWN_RESULT.json"),
        NG_TOO_SHORT_CODE("mock/membership/MileExchangeDonation/NG_TOO_SHORT_CODE.json"),
        /**
         * NG_EMPTY reads a file shared outside this endpoint's folder.
         */
        NG_EMPTY("mock/membership/empty.json");

        private final String path;

        Type(final String path) {
            this.path = path;
        }

        /**
         * Unlisted numbers, including MOCK_FAILURE, return NONE's empty path.
         */
        static String getPath(final int mockType) {
            switch (mockType) {
                case MOCK_NONE: {
                    return NONE.path;
                }
                case MOCK_OK: {
                    return OK.path;
                }
                case MOCK_NG: {
                    return NG.path;
                }
                case MOCK_NG_MILE: {
                    return NG_MILE.path;
                }
                case MOCK_NG_UNKNOWN_RESULT: {
                    return NG_UNKNOWN_RESULT.path;
                }
                case MOCK_NG_TOO_SHORT_CODE: {
                    return NG_TOO_SHORT_CODE.path;
                }
                case MOCK_NG_EMPTY: {
                    return NG_EMPTY.path;
                }
            }
            return NONE.path;
        }
    }

    /**
     * An empty path skips reading and yields null; from also returns null for a null context.
     */
    private static HttpApiMileExchangeDonationResp readAs(final Context context, final int mockType) {
        final String path = Type.getPath(mockType);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return HttpApiMileExchangeDonationResp.from(context, path);
    }
}
