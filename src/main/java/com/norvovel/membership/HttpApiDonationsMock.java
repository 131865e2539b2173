/*
 * Creates Api implementations for HttpApiDonations backed by MockRetrofit, in three kinds chosen
 * by get. MOCK_FAILURE makes every call fail, MOCK_NG answers with an HTTP 400 whose body is the
 * NG asset JSON, and any other type answers successfully with the body readAs parses from the
 * asset chosen by Type.getPath. Each builder sets its own NetworkBehavior percentages before
 * wrapping the Retrofit instance, so the behavior, not chance, fixes the outcome.
 */
package com.norvovel.membership;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

class HttpApiDonationsMock {

    static final int MOCK_NONE = 0;
    static final int MOCK_OK = 1;
    static final int MOCK_NG = 2;
    /**
     * Negative and absent from Type, so getPath would map it to the empty path; get intercepts it
     * first.
     */
    static final int MOCK_FAILURE = -1;

    enum Type {
        // @formatter:off
        NONE (""),
        OK   ("mock/membership/Donations/OK.json"),
        NG   ("mock/membership/Donations/NG.json");
        // @formatter:on

        @NonNull
        private final String path;

        Type(@NonNull String path) {
            this.path = path;
        }

        @NonNull
        static String getPath(int mockType) {
            switch (mockType) {
                case MOCK_OK:
                    return OK.path;
                case MOCK_NG:
                    return NG.path;
                default:
                    // Covers MOCK_NONE, MOCK_FAILURE and unknown ints such as 5, all of which give
                    // the empty NONE path.
                    return NONE.path;
            }
        }
    }

    @NonNull
    HttpApiDonations.Api get(@NonNull Context context, int mockType, @NonNull Retrofit retrofit) {
        switch (mockType) {
            case MOCK_FAILURE:
                return createFailureResponse(retrofit);
            case MOCK_NG:
                return createErrorResponse(context, mockType, retrofit);
            // MOCK_OK, MOCK_NONE and unknown values land here; the last two produce a null body.
            default:
                return createSuccessResponse(context, mockType, retrofit);
        }
    }

    @NonNull
    HttpApiDonations.Api createFailureResponse(@NonNull Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // Failure at 100 percent means each call fails with the behavior's exception before any
        // response object is used.
        behavior.setFailurePercent(100);
        behavior.setErrorPercent(0);
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        BehaviorDelegate<HttpApiDonations.Api> delegate = mockRetrofit.create(HttpApiDonations.Api.class);
        Response<?> resp = behavior.createErrorResponse();
        return delegate.returningResponse(resp);
    }

    @NonNull
    HttpApiDonations.Api createErrorResponse(@NonNull Context context, final int mockType,
                                             @NonNull Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        // Error at 100 percent with failure at 0 makes every call answer with whatever the error
        // factory below builds.
        behavior.setErrorPercent(100);
        // Read once here and declared final so the anonymous factory can capture it; each call
        // serializes the same object again.
        final HttpApiDonationsResp errorResp = readAs(context, mockType);
        behavior.setErrorFactory(new Callable<Response<?>>() {
            @Override
            public Response<?> call() {
                String json = HttpApiDonationsResp.toJsonString(errorResp);
                // If readAs returned null, toJsonString also gives null, and the 400 carries an
                // empty body instead.
                String body = TextUtils.isEmpty(json) ? "" : json;
                return Response.error(HttpURLConnection.HTTP_BAD_REQUEST, ResponseBody.create(MediaType.parse("application/json"), body));
            }
        });
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        BehaviorDelegate<HttpApiDonations.Api> delegate = mockRetrofit.create(HttpApiDonations.Api.class);
        // This response only satisfies returningResponse; with error at 100 percent, callers see
        // the factory's response.
        Response<?> resp = behavior.createErrorResponse();
        return delegate.returningResponse(resp);
    }

    @NonNull
    HttpApiDonations.Api createSuccessResponse(@NonNull Context context, int mockType,
                                               @NonNull Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        BehaviorDelegate<HttpApiDonations.Api> delegate = mockRetrofit.create(HttpApiDonations.Api.class);
        HttpApiDonationsResp resp = readAs(context, mockType);
        return delegate.returningResponse(resp);
    }

    @Nullable
    private static HttpApiDonationsResp readAs(@NonNull Context context, int mockType) {
        String path = Type.getPath(mockType);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return HttpApiDonationsResp.from(context, path);
    }
}
