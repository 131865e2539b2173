/*
 * Builds fake HttpApiMileNotificationsStoreMode.Api instances on Retrofit's mock module for a
 * scenario code. post routes MOCK_FAILURE to a network failure and both NG codes to an HTTP 400
 * carrying an asset's JSON. Everything else becomes a successful call whose body is the asset,
 * parsed through readAs and Type.getPath. Each call creates its own NetworkBehavior and
 * MockRetrofit.
 */
package com.norvovel.membership;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
class HttpApiMileNotificationsStoreModeMock {
    static final int MOCK_NONE           = 0;
    static final int MOCK_OK             = 1;
    static final int MOCK_NG             = 2;
    static final int MOCK_NG_UNEXPECTED  = 3;
    static final int MOCK_FAILURE        = -1;

    // MOCK_OK shares the default branch, so MOCK_NONE and unknown codes also take the success
    // path. Type.getPath gives them the empty path, readAs returns null, and the call succeeds
    // with a null body, which sendRequest answers with retry.
    HttpApiMileNotificationsStoreMode.Api post(Context context, int mockType, Retrofit retrofit) {
        switch (mockType) {
            case MOCK_FAILURE: {
                return createFailureResponse(retrofit);
            }
            case MOCK_NG:
            case MOCK_NG_UNEXPECTED: {
                return createErrorResponse(context, mockType, retrofit);
            }
            case MOCK_OK:
            default: {
                return createSuccessResponse(context, mockType, retrofit);
            }
        }
    }

    // A failure percent of 100 sends every call to onFailure with NetworkBehavior's failure
    // exception; an error percent of 0 leaves the HTTP-error path unused.
    private HttpApiMileNotificationsStoreMode.Api createFailureResponse(Retrofit retrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(100);
        behavior.setErrorPercent(0);
        final MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();
        final Response response = behavior.createErrorResponse();
        return mockRetrofit.create(HttpApiMileNotificationsStoreMode.Api.class).returningResponse(response);
    }

    // Every call delivers the factory's 400. The asset is read once here and captured, then
    // serialised through HttpApiMileNotificationsStoreModeResp.toJsonString each time the factory
    // runs.
    private HttpApiMileNotificationsStoreMode.Api createErrorResponse(Context context, int mockType, Retrofit retrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(100);
        final HttpApiMileNotificationsStoreModeResp resp = readAs(context, mockType);
        behavior.setErrorFactory(new Callable<Response<?>>() {
            @Override
            public Response<?> call() {
                final String content = HttpApiMileNotificationsStoreModeResp.toJsonString(resp);
                // A null string becomes an empty JSON body.
                final ResponseBody body = ResponseBody.create(MediaType.parse("application/json"),
                        null != content ? content : "");
                return Response.error(HttpURLConnection.HTTP_BAD_REQUEST, body);
            }
        });
        final MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();
        // createErrorResponse runs the factory immediately, so it must come after setErrorFactory.
        final Response response = behavior.createErrorResponse();
        return mockRetrofit.create(HttpApiMileNotificationsStoreMode.Api.class).returningResponse(response);
    }

    private HttpApiMileNotificationsStoreMode.Api createSuccessResponse(Context context, int mockType, Retrofit retrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        final MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();
        // Null for codes without a path, as traced at post.
        final HttpApiMileNotificationsStoreModeResp success = readAs(context, mockType);
        return mockRetrofit.create(HttpApiMileNotificationsStoreMode.Api.class).returningResponse(success);
    }

    @Nullable private static HttpApiMileNotificationsStoreModeResp readAs(Context context, int mockType) {
        final String fileName = HttpApiMileNotificationsStoreModeMock.Type.getPath(mockType);
        if (TextUtils.isEmpty(fileName)) return null;
        return HttpApiMileNotificationsStoreModeResp.from(context, fileName);
    }

    // NG_UNEXPECTED reads NG_002.json, so its asset suffix does not match its code, 3.
    enum Type {
        NONE("")
        , OK("mock/membership/MileNotificationStoreMode/OK.json") // ok
        , NG("mock/membership/MileNotificationStoreMode/NG.json") // ng(5xx)
        , NG_UNEXPECTED("mock/membership/MileNotificationStoreMode/NG_002.json") // ng(unexpected)
        ;

        private final String path;

        Type(String path) {
            this.path = path;
        }

        /**
         * Unlisted codes, MOCK_NONE and MOCK_FAILURE included, return NONE's empty path.
         */
        static String getPath(int mockType) {
            switch (mockType) {
                case HttpApiMileNotificationsStoreModeMock.MOCK_OK: {
                    return OK.path;
                }
                case HttpApiMileNotificationsStoreModeMock.MOCK_NG: {
                    return NG.path;
                }
                case HttpApiMileNotificationsStoreModeMock.MOCK_NG_UNEXPECTED: {
                    return NG_UNEXPECTED.path;
                }
                default: {
                    return NONE.path;
                }
            }
        }
    }
}
