/*
 * Fetches the current user's info from the user info endpoint, with the fixed query
 * is_accountpf_only=true, and reports the answer to a Listener. A caller builds a Bundle with
 * newArgs, optionally giving a mock type, and passes it to sendRequest. sendRequest needs an
 * access token already held in Memory. It uses HttpGetAccessTokenMock in place of the network when
 * the Bundle carries a mock type.
 */
package com.norvovel.schemes;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norvovel.caches.Memory;
import com.norvovel.utilities.OkHttpClientWithTimeout;
import com.norvovel.utilities.Retrofit2CallWithRetry;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * HTTPの/api/2.0/user/info?is_accountpf_only=trueへと通信する。
 */
class HttpGetAccessToken {
    private static final String KEY_MOCK_TYPE = "mock_type";

    /**
     * Mock types are the ordinals of HttpGetAccessTokenMock.Type, so NONE is 0, and in that case
     * no mock key is stored.
     */
    static Bundle newArgs() {
        return newArgs(HttpGetAccessTokenMock.Type.NONE.ordinal());
    }

    static Bundle newArgs(int mockType) {
        Bundle result = new Bundle();
        if (mockType != HttpGetAccessTokenMock.Type.NONE.ordinal()) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        return result;
    }

    interface Api {
        /**
         * The query string is part of the fixed path, so every call sends is_accountpf_only=true.
         */
        @GET("/api/2.0/user/info?is_accountpf_only=true")
        Call<HttpGetAccessTokenResp> api(@Header("Authorization") String authorization);
    }

    interface Listener {
        void onSuccess(int code, HttpGetAccessTokenResp response);

        void onFailure();
    }

    /**
     * If no token is stored, this throws before any request is built.
     */
    void sendRequest(Context context, Bundle args, Listener listener) {
        if (TextUtils.isEmpty(Memory.getAccessToken(context))) {
            throw new RuntimeException("TUTORIAL NOT COMPLETED!");
        }
        String accessToken = "Bearer " + Memory.getAccessToken(context);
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

        Call<HttpGetAccessTokenResp> call = api.api(accessToken);
        call.enqueue(new Retrofit2CallWithRetry<HttpGetAccessTokenResp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpGetAccessTokenResp> call, @NonNull Response<HttpGetAccessTokenResp> response) {
                HttpGetAccessTokenResp responseBody = response.body();
                // Unlike the favorites client, any null body is retried here, including a non-2xx
                // answer whose payload sits in errorBody. onSuccess therefore only ever receives a
                // non-null parsed body.
                if (responseBody == null) {
                    super.retry(call);
                    return;
                }
                listener.onSuccess(response.code(), responseBody);
            }

            @Override
            protected void onFinallyFailure(Call<HttpGetAccessTokenResp> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        // Reads back the mock type that newArgs stored as a Type ordinal.
        int mockType = args.getInt(KEY_MOCK_TYPE, HttpGetAccessTokenMock.Type.NONE.ordinal());
        return new HttpGetAccessTokenMock().api(context, mockType, retrofit);
    }
}
