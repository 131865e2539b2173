/*
 * Fetches the category list JSON through Retrofit, parses it with Moshi into
 * HttpApiCategoryV2Resp, and reports the outcome through Listener callbacks on the main thread.
 * Callers build args with newArgs and then call sendGetRequest. When args carry a mock type, the
 * real Api is swapped for a MockRetrofit delegate that answers with a response read from assets. A
 * response with no body is retried through Retrofit2CallWithRetry, and onFailure fires once that
 * helper reports final failure.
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

/**
 * カテゴリ一覧を取得
 */
public class HttpApiCategoryV2 {

    interface Api {
        /**
         * The path is an absolute URL, so Retrofit requests it as given and the builder's base URL
         * plays no part in this call.
         */
        @GET("https://www.shop.example/jp/ja/contents/marketing/app/keyword/category_v2.json")
        Call<HttpApiCategoryV2Resp> get();
    }

    /**
     * 利用者へコールバックを提供する
     */
    public interface Listener {
        void onSuccess(HttpApiCategoryV2Resp resp);

        void onFailure();
    }

    private static final String KEY_MOCK_TYPE = "mock_type";
    public static Bundle newArgs() {
        return newArgs(HttpApiCategoryV2Mock.MOCK_NONE);
    }

    @VisibleForTesting
    static Bundle newArgs(int mockType) {
        Bundle args = new Bundle();
        // The key is omitted for MOCK_NONE, so sendGetRequest finds no key and uses the network.
        // Any other value selects the mock, even one the mock does not recognise.
        if (mockType != HttpApiCategoryV2Mock.MOCK_NONE) {
            args.putInt(KEY_MOCK_TYPE, mockType);
        }
        return args;
    }

    /**
     * Both context and args must be non-null, since both are dereferenced before the request is
     * made.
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

        final Call<HttpApiCategoryV2Resp> call = api.get();

        call.enqueue(new Retrofit2CallWithRetry<HttpApiCategoryV2Resp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiCategoryV2Resp> call, @NonNull Response<HttpApiCategoryV2Resp> response) {
                final HttpApiCategoryV2Resp body = response.body();
                // 本来のレスポンスではない場合はリトライする
                if (body == null) {
                    retry(call);
                    return;
                }
                listener.onSuccess(body);
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiCategoryV2Resp> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        final int mockType = args.getInt(KEY_MOCK_TYPE, HttpApiCategoryV2Mock.MOCK_NONE);
        return new HttpApiCategoryV2Mock().get(context, mockType, retrofit);
    }
}
