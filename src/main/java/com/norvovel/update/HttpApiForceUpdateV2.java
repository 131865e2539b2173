/*
 * Fetches the force-update JSON with Retrofit and Moshi and reports either the parsed response or
 * a bare failure to a Listener. Callers build an args Bundle with newArgs and pass it to
 * sendRequest. If that Bundle holds a mock type, the real Api is swapped for one built by
 * HttpApiForceUpdateV2Mock, and both then share the same callback path.
 */
package com.norvovel.update;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.norvovel.utilities.OkHttpClientWithTimeout;
import com.norvovel.utilities.Retrofit2CallWithRetry;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;

class HttpApiForceUpdateV2 {
    /**
     * Bundle key whose presence, not its value, selects the mock path in sendRequest.
     */
    private static final String KEY_MOCK_TYPE = "mock_type";

    static Bundle newArgs() {
        return newArgs(HttpApiForceUpdateV2Mock.MOCK_NONE);
    }

    /**
     * MOCK_NONE leaves the Bundle empty, so newArgs(MOCK_NONE) and newArgs() both mean a real
     * request; any other number is stored, including ones the mock class does not map to an asset.
     */
    static Bundle newArgs(int type) {
        Bundle args = new Bundle();

        if (type != HttpApiForceUpdateV2Mock.MOCK_NONE) {
            args.putInt(KEY_MOCK_TYPE, type);
        }

        return args;
    }

    interface Listener {
        void onSuccess(HttpApiForceUpdateV2Resp resp);

        void onFailure();
    }

    interface Api {
        /**
         * The absolute URL here overrides the Retrofit base URL, so the baseUrl set in sendRequest
         * is needed by the builder but is not used for this call.
         */
        @GET("https://update.example/update/force_update_v2.json")
        Call<HttpApiForceUpdateV2Resp> get();
    }

    void sendRequest(Context context, Bundle args, final Listener listener) {
        // A new Retrofit and OkHttp client are built for every request; nothing is kept between
        // calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .addConverterFactory(MoshiConverterFactory.create())
                .client(OkHttpClientWithTimeout.newInstance())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .build();
        Api api = retrofit.create(Api.class);

        if (args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, args, retrofit);
        }

        Call<HttpApiForceUpdateV2Resp> api_call = api.get();

        api_call.enqueue(new Retrofit2CallWithRetry<HttpApiForceUpdateV2Resp>(api_call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiForceUpdateV2Resp> call, @NonNull Response<HttpApiForceUpdateV2Resp> response) {
                // Retrofit leaves the body null for non-2xx responses, and the mock gives a null
                // body when it has no asset, so both cases go to retry and never reach onSuccess.
                HttpApiForceUpdateV2Resp resp = response.body();

                if (resp == null) {
                    retry(call);
                    return;
                }

                listener.onSuccess(resp);
            }

            // The Throwable is dropped here, so the listener learns that the request failed but
            // not why.
            @Override
            protected void onFinallyFailure(Call<HttpApiForceUpdateV2Resp> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    /**
     * The MOCK_NONE fallback only applies to a missing key, which sendRequest has already ruled
     * out.
     */
    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        int mockType = args.getInt(KEY_MOCK_TYPE, HttpApiForceUpdateV2Mock.MOCK_NONE);
        return new HttpApiForceUpdateV2Mock().get(context, mockType, retrofit);
    }
}
