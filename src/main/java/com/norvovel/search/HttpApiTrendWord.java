/*
 * Requests the trend-word JSON through Retrofit, parses it with Moshi into HttpApiTrendWordResp,
 * and calls the Listener on the main thread. Args from newArgs decide whether the network or a
 * MockRetrofit delegate reading an asset answers the call. A response without a body is retried
 * via Retrofit2CallWithRetry, and onFailure runs when that helper gives up.
 */
package com.norvovel.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.norvovel.utilities.OkHttpClientWithTimeout;
import com.norvovel.utilities.Retrofit2CallWithRetry;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;

public class HttpApiTrendWord {

    interface Api {
        /**
         * Because this path is an absolute URL, Retrofit uses it directly and ignores the base URL
         * given to the builder.
         */
        @GET("https://www.shop.example/jp/ja/feature/include/common/trendword.json")
        Call<HttpApiTrendWordResp> get();
    }

    /**
     * 利用者へコールバックを提供する
     */
    public interface Listener {
        void onSuccess(HttpApiTrendWordResp resp);

        void onFailure();
    }

    private static final String KEY_MOCK_TYPE = "mock_type";
    public static Bundle newArgs() {
        return newArgs(HttpApiTrendWordMock.MOCK_NONE);
    }

    @VisibleForTesting
    static Bundle newArgs(int mockType) {
        Bundle args = new Bundle();
        // MOCK_NONE leaves the bundle empty, so the real endpoint is used. Any other value, known
        // to the mock or not, switches to the mock.
        if (mockType != HttpApiTrendWordMock.MOCK_NONE) {
            args.putInt(KEY_MOCK_TYPE, mockType);
        }
        return args;
    }

    /**
     * Neither context nor args may be null; both are used before the request is enqueued.
     */
    public void sendGetRequest(Context context, Bundle args, final Listener listener) {
        // タイムアウト付きのOkHttpClientと共にRetrofitを生成する
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://relay.example")
                .addConverterFactory(MoshiConverterFactory.create())
                .client(OkHttpClientWithTimeout.newInstance())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .build();

        // Retrofitを使ってAPIを呼ぶ
        Api api = retrofit.create(Api.class);
        if (args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, args, retrofit);
        }

        final Call<HttpApiTrendWordResp> call = api.get();

        call.enqueue(new Retrofit2CallWithRetry<HttpApiTrendWordResp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiTrendWordResp> call, @NonNull Response<HttpApiTrendWordResp> response) {
                final HttpApiTrendWordResp body = response.body();
                // 本来のレスポンスではない場合はリトライする
                if (body == null) {
                    retry(call);
                    return;
                }
                listener.onSuccess(body);
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiTrendWordResp> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        final int mockType = args.getInt(KEY_MOCK_TYPE, HttpApiTrendWordMock.MOCK_NONE);
        return new HttpApiTrendWordMock().get(context, mockType, retrofit);
    }
}
