/*
 * Builds a retrofit-mock HttpApiProducts.Api from a mock type number, so the request path in
 * HttpApiProducts can run without a server. get sorts each type into one of three NetworkBehavior
 * setups: every call fails, every call gets an HTTP 400 whose body is a JSON asset, or every call
 * succeeds with a JSON asset as its body. Type.getPath maps the same int constants to asset paths,
 * and readAs loads those assets through HttpApiProductsResp.from.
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

class HttpApiProductsMock {

    /**
     * HttpApiProducts.newArgs never stores MOCK_NONE. The other values are the Bundle codes that
     * get and Type.getPath switch on.
     */
    static final int MOCK_NONE      = 0;
    static final int MOCK_FAILURE   = -1;
    static final int MOCK_OK        = 1;
    static final int MOCK_OK_001    = 2;
    static final int MOCK_OK_002    = 3;
    static final int MOCK_OK_IMAGE_NOT_FOUND                    = 4;
    static final int MOCK_OK_EMPTY                              = 5;
    static final int MOCK_NG                                    = 6;
    static final int MOCK_NG_001                                = 7;
    static final int MOCK_NG_002                                = 8;
    static final int MOCK_NG_003                                = 9;
    static final int MOCK_NG_004                                = 10;
    static final int MOCK_NG_005                                = 11;
    static final int MOCK_NG_006                                = 12;
    static final int MOCK_NG_007                                = 13;
    static final int MOCK_NG_008                                = 14;
    static final int MOCK_NG_009                                = 15;
    static final int MOCK_NG_010                                = 16;
    static final int MOCK_NG_DATA_NOT_FOUND                     = 17;

    HttpApiProducts.Api get(Context context, int type, Retrofit retrofit) {

        // Every number not listed takes the success branch, including MOCK_NONE, the MOCK_OK
        // variants and unknown numbers. An unknown number finds no asset, so its call succeeds
        // with a null body and no error body, which HttpApiProducts sends to retry.
        switch (type) {
            case MOCK_FAILURE:
                return createFailureResponse(retrofit);

            case MOCK_NG:
            case MOCK_NG_001:
            case MOCK_NG_002:
            case MOCK_NG_003:
            case MOCK_NG_004:
            case MOCK_NG_005:
            case MOCK_NG_006:
            case MOCK_NG_007:
            case MOCK_NG_008:
            case MOCK_NG_009:
            case MOCK_NG_010:
            case MOCK_NG_DATA_NOT_FOUND:
                return createErrorResponse(context, type, retrofit);

            default:
                return createSuccessResponse(context, type, retrofit);
        }
    }

    private HttpApiProducts.Api createFailureResponse(Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // A failure percent of 100 sends each call to its failure callback with the behavior's
        // exception, so HttpApiProducts sees only its failure path.
        behavior.setFailurePercent(100);
        behavior.setErrorPercent(0);
        final MockRetrofit mock = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        // The behavior checks for failure before error and before the delegate, so this response
        // is never delivered.
        final Response<?> rawResponse = behavior.createErrorResponse();
        return mock.create(HttpApiProducts.Api.class).returningResponse(rawResponse);
    }

    private HttpApiProducts.Api createErrorResponse(Context context, int type, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        // An error percent of 100 makes each call answer with the error factory's response instead
        // of the returned value.
        behavior.setErrorPercent(100);

        // The asset is read once here and captured by the factory, which serializes it again on
        // each call.
        final HttpApiProductsResp resp = readAs(context, type);
        behavior.setErrorFactory(new Callable<Response<?>>() {
            @Override
            public Response<?> call() throws Exception {
                // An asset that failed to load serializes to null, so the 400 body becomes an
                // empty string with a JSON media type.
                final String json = HttpApiProductsResp.toJsonString(resp);
                return Response.error(HttpURLConnection.HTTP_BAD_REQUEST, ResponseBody.create(MediaType.parse("application/json"), json != null ? json : ""));
            }
        });
        final MockRetrofit mock = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        // This runs the factory once to get a value for returningResponse; each call still
        // receives a fresh response from the factory.
        final Response<?> rawResponse = behavior.createErrorResponse();
        return mock.create(HttpApiProducts.Api.class).returningResponse(rawResponse);
    }

    private HttpApiProducts.Api createSuccessResponse(Context context, int type, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        MockRetrofit mock = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        HttpApiProductsResp resp = readAs(context, type);
        return mock.create(HttpApiProducts.Api.class).returningResponse(resp);
    }

    private static HttpApiProductsResp readAs(Context context, int type) {
        String path = Type.getPath(type);
        // An empty path means the type has no asset, as with MOCK_FAILURE or an unknown number, so
        // nothing is read.
        if(TextUtils.isEmpty(path)) {
            return null;
        }
        return HttpApiProductsResp.from(context, path);
    }

    /**
     * Each constant carries the asset path for one mock case, and the empty path of NONE means
     * there is no asset.
     */
    enum Type {
        NONE ("")
        , OK ("mock/membership/Products/OK.json")
        , OK_001 ("mock/membership/Products/OK_001.json")
        , OK_002 ("mock/membership/Products/OK_002.json")
        , OK_IMAGE_NOT_FOUND ("mock/membership/Products/OK_IMAGE_NOT_FOUND.json")
        , OK_EMPTY ("mock/membership/Products/OK_EMPTY.json")
        , NG ("mock/membership/Products/NG.json")
        , NG_001 ("mock/membership/Products/NG_001.json")
        , NG_002 ("mock/membership/Products/NG_002.json")
        , NG_003 ("mock/membership/Products/NG_003.json")
        , NG_004 ("mock/membership/Products/NG_004.json")
        , NG_005 ("mock/membership/Products/NG_005.json")
        , NG_006 ("mock/membership/Products/NG_006.json")
        , NG_007 ("mock/membership/Products/NG_007.json")
        , NG_008 ("mock/membership/Products/NG_008.json")
        , NG_009 ("mock/membership/Products/NG_009.json")
        , NG_010 ("mock/membership/Products/NG_010.json")
        , NG_DATA_NOT_FOUND ("mock/membership/Products/NG_DATA_NOT_FOUND.json")
        ;

        private final String path;

        Type(String path) {
            this.path = path;
        }

        static String getPath(int mockType) {
            // Lookup goes through this switch on the int constants, not through ordinals, so
            // reordering the enum changes nothing. A new mock type needs a case here, and also in
            // get if it is an NG case.
            switch (mockType) {
                case MOCK_OK:               return OK.path;
                case MOCK_OK_001:           return OK_001.path;
                case MOCK_OK_002:           return OK_002.path;
                case MOCK_OK_IMAGE_NOT_FOUND: return OK_IMAGE_NOT_FOUND.path;
                case MOCK_OK_EMPTY:         return OK_EMPTY.path;
                case MOCK_NG:               return NG.path;
                case MOCK_NG_001:           return NG_001.path;
                case MOCK_NG_002:           return NG_002.path;
                case MOCK_NG_003:           return NG_003.path;
                case MOCK_NG_004:           return NG_004.path;
                case MOCK_NG_005:           return NG_005.path;
                case MOCK_NG_006:           return NG_006.path;
                case MOCK_NG_007:           return NG_007.path;
                case MOCK_NG_008:           return NG_008.path;
                case MOCK_NG_009:           return NG_009.path;
                case MOCK_NG_010:           return NG_010.path;
                case MOCK_NG_DATA_NOT_FOUND: return NG_DATA_NOT_FOUND.path;
                default:                    return NONE.path;
            }
        }
    }
}
