/*
 * Fetches the top page's list of paths as JSON and passes the parsed HttpApiTopPathResp to a
 * Listener. newArgs builds the argument Bundle, and a non-zero mock type stored in it makes
 * sendGetRequest use HttpApiTopPathMock instead of the real endpoint. A response without a body is
 * passed to retry from Retrofit2CallWithRetry, and onFailure reaches the listener only through
 * onFinallyFailure.
 */
package com.norvovel.home;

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

/**
 * トップページで参照するJSONファイルを参照する
 */
public class HttpApiTopPath {
    private static final String KEY_MOCK_TYPE = "mock_type";

    public static Bundle newArgs() {
        return newArgs(0);
    }

    /**
     * 0 is left out of the Bundle, so only a non-zero type turns the mock on.
     */
    static Bundle newArgs(int mockType) {
        Bundle args = new Bundle();
        if (mockType != 0) {
            args.putInt(KEY_MOCK_TYPE, mockType);
        }
        return args;
    }

    /**
     * トップページのパス一覧を取得する
     */
    public void sendGetRequest(Context context, Bundle args, final Listener listener) {
        // A new Retrofit instance is built for each request; the absolute URL on Api.get takes the
        // place of this base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api-gateway.example")
                .addConverterFactory(MoshiConverterFactory.create())
                .client(OkHttpClientWithTimeout.newInstance()) // TimeOutを延長
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .build();

        Api api = retrofit.create(Api.class);
        // The presence of the key alone decides whether the mock is used.
        if (args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, args, retrofit);
        }

        Call<HttpApiTopPathResp> call = api.get();

        call.enqueue(new Retrofit2CallWithRetry<HttpApiTopPathResp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiTopPathResp> call, @NonNull Response<HttpApiTopPathResp> response) {
                HttpApiTopPathResp body = response.body();
                // A null body, which Retrofit gives for non-2xx statuses and which the mock gives
                // for an empty asset path, is retried instead of reported as success.
                if (body != null) {
                    listener.onSuccess(body);
                    return;
                }
                retry(call);
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiTopPathResp> call, Throwable t) {
                listener.onFailure();

            }
        });
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        int type = args.getInt(KEY_MOCK_TYPE, 0);
        HttpApiTopPathMock mock = new HttpApiTopPathMock();
        return mock.get(context, type, retrofit);
    }

    interface Api {
        @GET("https://content-relay.example/top/top_path.json")
        Call<HttpApiTopPathResp> get();
    }

    /**
     * Both callbacks run on the context's main executor.
     */
    public interface Listener {
        void onSuccess(HttpApiTopPathResp resp);

        void onFailure();
    }

}
