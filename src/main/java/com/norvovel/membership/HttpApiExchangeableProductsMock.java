/*
 * Builds a mock of the exchangeable-products Api on top of a given Retrofit instance, choosing by
 * integer mock type between a network failure, an HTTP 400 reply and a success reply. get picks
 * the branch. Each branch sets NetworkBehavior failure and error percentages to 0 or 100, wraps
 * the Retrofit in MockRetrofit and binds the Api to a canned response. The canned body comes from
 * readAs, which maps the type to an asset JSON path through Type and parses it with
 * HttpApiExchangeableProductsResp.from, so each asset must match that class's shape.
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

class HttpApiExchangeableProductsMock {

    /**
     * Callers, get and Type.getPath share these numbers. A new value must be added to both
     * switches, or it falls into the success branch with a null body.
     */
    static final int MOCK_NG = 8;

    static final int MOCK_OK_007_G1_W1_M1_K1 = 7;

    static final int MOCK_OK_006_G1_W0_M0_K0 = 6;

    static final int MOCK_OK_005_G0_W5_M5_K5 = 5;

    static final int MOCK_OK_004_G0_W1_M1_K1 = 4;

    static final int MOCK_OK_003_INVALID_URL = 3;

    static final int MOCK_OK_002_EMPTY = 2;

    static final int MOCK_OK_001 = 1;

    static final int MOCK_NONE = 0;

    static final int MOCK_FAILURE = -1;

    /**
     * Only MOCK_FAILURE and MOCK_NG leave the success branch. MOCK_NONE and any unlisted value,
     * such as 42, build a success mock whose body is null, because Type.getPath gives them no
     * path.
     */
    HttpApiExchangeableProducts.Api get(final Context context, final int mockType, final Retrofit originRetrofit) {
        switch (mockType) {
            case MOCK_FAILURE: {
                return createFailureResponse(originRetrofit);
            }
            case MOCK_NONE:
            case MOCK_OK_001:
            case MOCK_OK_002_EMPTY:
            case MOCK_OK_003_INVALID_URL:
            case MOCK_OK_004_G0_W1_M1_K1:
            case MOCK_OK_005_G0_W5_M5_K5:
            case MOCK_OK_006_G1_W0_M0_K0:
            case MOCK_OK_007_G1_W1_M1_K1:
            default: {
                return createSuccessResponse(context, mockType, originRetrofit);
            }
            case MOCK_NG: {
                return createErrorResponse(context, mockType, originRetrofit);
            }
        }
    }

    /**
     * Failure percent 100 makes each call through the mock fail with the behavior's failure
     * exception, so the response passed to returningResponse is not what callers receive.
     */
    private HttpApiExchangeableProducts.Api createFailureResponse(final Retrofit originRetrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(100);
        behavior.setErrorPercent(0);
        final MockRetrofit retrofit = new MockRetrofit.Builder(originRetrofit)
                .networkBehavior(behavior)
                .build();
        final Response response = behavior.createErrorResponse();
        return retrofit.create(HttpApiExchangeableProducts.Api.class).returningResponse(response);
    }

    /**
     * Error percent 100 makes each call answer from the error factory. The factory is set before
     * createErrorResponse is called, so the Response handed to returningResponse is built from it
     * as well.
     */
    private HttpApiExchangeableProducts.Api createErrorResponse(final Context context, final int mockType, final Retrofit originRetrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(100);
        // The asset is read once, when the mock is built, and is serialised again on each call. If
        // reading or parsing fails, resp is null, toJsonString returns null and the 400 body is
        // empty.
        final HttpApiExchangeableProductsResp resp = readAs(context, mockType);
        behavior.setErrorFactory(new Callable<Response<?>>() {
            @Override
            public Response<?> call() throws Exception {
                final String json = HttpApiExchangeableProductsResp.toJsonString(resp);
                return Response.error(HttpURLConnection.HTTP_BAD_REQUEST, ResponseBody.create(MediaType.parse("application/json"), json == null ? "" : json));
            }
        });
        final MockRetrofit retrofit = new MockRetrofit.Builder(originRetrofit)
                .networkBehavior(behavior)
                .build();
        final Response response = behavior.createErrorResponse();
        return retrofit.create(HttpApiExchangeableProducts.Api.class).returningResponse(response);
    }

    /**
     * With both percentages at 0, each call succeeds with resp as its body. A null resp, as for
     * MOCK_NONE, gives a success reply with no body.
     */
    private HttpApiExchangeableProducts.Api createSuccessResponse(final Context context, final int mockType, final Retrofit originRetrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        final MockRetrofit retrofit = new MockRetrofit.Builder(originRetrofit)
                .networkBehavior(behavior)
                .build();
        final HttpApiExchangeableProductsResp resp = readAs(context, mockType);
        return retrofit.create(HttpApiExchangeableProducts.Api.class).returningResponse(resp);
    }

    /**
     * Ties each mock type to an asset path. NONE carries no path, which readAs turns into no body.
     */
    enum Type {

        NONE(""),
        OK_001("mock/membership/ExchangeableProducts/OK_001.json"),
        OK_002("mock/membership/ExchangeableProducts/OK_002.json"),
        OK_003("mock/membership/ExchangeableProducts/OK_003.json"),
        OK_004("mock/membership/ExchangeableProducts/OK_004.json"),
        OK_005("mock/membership/ExchangeableProducts/OK_005.json"),
        OK_006("mock/membership/ExchangeableProducts/OK_006.json"),
        OK_007("mock/membership/ExchangeableProducts/OK_007.json"),
        NG("mock/membership/ExchangeableProducts/NG.json");

        private final String path;

        Type(final String path) {
            this.path = path;
        }

        /**
         * Unlisted numbers, including MOCK_FAILURE, fall through to NONE's path.
         */
        static String getPath(final int mockType) {
            switch (mockType) {
                case MOCK_NONE: {
                    return NONE.path;
                }
                case MOCK_OK_001: {
                    return OK_001.path;
                }
                case MOCK_OK_002_EMPTY: {
                    return OK_002.path;
                }
                case MOCK_OK_003_INVALID_URL: {
                    return OK_003.path;
                }
                case MOCK_OK_004_G0_W1_M1_K1: {
                    return OK_004.path;
                }
                case MOCK_OK_005_G0_W5_M5_K5: {
                    return OK_005.path;
                }
                case MOCK_OK_006_G1_W0_M0_K0: {
                    return OK_006.path;
                }
                case MOCK_OK_007_G1_W1_M1_K1: {
                    return OK_007.path;
                }
                case MOCK_NG: {
                    return NG.path;
                }
            }
            return NONE.path;
        }
    }

    /**
     * Skips asset reading when the type has no path. Null-context and parse handling are left to
     * HttpApiExchangeableProductsResp.from.
     */
    private static HttpApiExchangeableProductsResp readAs(final Context context, final int mockType) {
        final String path = Type.getPath(mockType);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return HttpApiExchangeableProductsResp.from(context, path);
    }
}
