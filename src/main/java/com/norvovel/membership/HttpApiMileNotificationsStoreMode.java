/*
 * Sends the store-mode notification POST through Retrofit and reports the outcome to a Listener.
 * newArgs packs the request, and optionally a mock scenario code, into a Bundle. sendRequest reads
 * them back, builds a fresh Retrofit, swaps in HttpApiMileNotificationsStoreModeMock's Api when a
 * code is present, and enqueues the call with a bearer token. A response without a body goes to
 * Retrofit2CallWithRetry's retry, and that class's onFinallyFailure hook reports failure.
 */
package com.norvovel.membership;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.norvovel.caches.Memory;
import com.norvovel.utilities.OkHttpClientWithTimeout;
import com.norvovel.utilities.Retrofit2CallWithRetry;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class HttpApiMileNotificationsStoreMode {
    private static final String KEY_REQUEST = "request";
    private static final String KEY_MOCK_TYPE = "mock_type";

    public static Bundle newArgs(HttpApiMileNotificationsStoreModeReq request) {
        return newArgs(request, 0);
    }

    public static Bundle newArgs(HttpApiMileNotificationsStoreModeReq request, int mockType) {
        final Bundle args = new Bundle();
        args.putSerializable(KEY_REQUEST, request);
        // 0 is not stored, so a Bundle made with it has no mock key and sendRequest calls the real
        // endpoint; 0 is also the value of MOCK_NONE.
        if (0 != mockType) {
            args.putInt(KEY_MOCK_TYPE, mockType);
        }
        return args;
    }

    @SuppressWarnings({"UnnecessaryLocalVariable", "RedundantCast"})
    public void sendRequest(@NonNull Context context, @NonNull Bundle args, final @NonNull Listener listener) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://mileage-api.example")
                .addConverterFactory(MoshiConverterFactory.create())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .client(OkHttpClientWithTimeout.newInstance())
                .build();
        Api api = retrofit.create(Api.class);
        // The token is read from Memory on each send, not kept in this object.
        final String authorization = "Bearer " + Memory.getAccessToken(context);

        // The mock is built over the same Retrofit, so its callbacks still run on the main-thread
        // executor configured above.
        if (args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, args, retrofit);
        }
        final Call<HttpApiMileNotificationsStoreModeResp> mockCall =
                api.post(authorization, (HttpApiMileNotificationsStoreModeReq) args.getSerializable(KEY_REQUEST));
        mockCall.enqueue(new Retrofit2CallWithRetry<HttpApiMileNotificationsStoreModeResp>(mockCall) {
            @Override
            public void onResponse(@NonNull Call<HttpApiMileNotificationsStoreModeResp> call, @NonNull Response<HttpApiMileNotificationsStoreModeResp> response) {
                final HttpApiMileNotificationsStoreModeResp resp = response.body();
                // Retrofit gives a null body for any non-2xx status, so HTTP errors such as the
                // mock's 400 land here along with empty bodies and go to retry, not straight to
                // onFailure.
                if (null == resp) {
                    retry(call);
                    return;
                }
                listener.onSuccess(resp);
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiMileNotificationsStoreModeResp> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    /**
     * Creates a new mock on each send; HttpApiMileNotificationsStoreModeMock.post decides how the
     * code is served.
     */
    private Api createMock(Context context, @NonNull Bundle args, Retrofit retrofit) {
        final int mockType = args.getInt(KEY_MOCK_TYPE, 0);
        return new HttpApiMileNotificationsStoreModeMock().post(context, mockType, retrofit);
    }

    interface Api  {
        @POST("/api/2.0/mile/notifications/store_mode")
        Call<HttpApiMileNotificationsStoreModeResp> post(@Header("Authorization") String authorization, @Body HttpApiMileNotificationsStoreModeReq req);
    }

    public interface Listener {
        void onSuccess(HttpApiMileNotificationsStoreModeResp resp);

        void onFailure();
    }
}
