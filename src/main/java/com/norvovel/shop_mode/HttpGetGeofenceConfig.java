/*
 * Fetches the shop mode config from the server with Retrofit and Moshi and reports it through
 * Listener. Callers build the args with newArgs. A non-zero mock type in the bundle makes
 * sendGetRequest swap the real API for a mock that answers from bundled JSON. A response without a
 * body goes to the retry wrapper instead of the listener, and the listener's onFailure is called
 * from onFinallyFailure.
 */
package com.norvovel.shop_mode;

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
 * ShopModeのための設定値を取得するAPIのリクエスト実行クラス。
 */
@SuppressWarnings("weakerAccess")
final class HttpGetGeofenceConfig {

    private static final String KEY_MOCK_TYPE = "mock_type";

    /**
     * インテント引数
     */
    public static Bundle newArgs() {
        // MOCK_NONE adds no key, so the real API is used.
        return newArgs(HttpGetGeofenceConfigMock.MOCK_NONE);
    }

    /**
     * インテント引数
     *
     * @param mockType モックのタイプ
     * @return インテント引数
     */
    static Bundle newArgs(int mockType) {
        Bundle ret = new Bundle();
        // The key is written only for a real mock type, because sendGetRequest checks whether the
        // key is present, not its value.
        if (mockType != HttpGetGeofenceConfigMock.MOCK_NONE) {
            ret.putInt(KEY_MOCK_TYPE, mockType);
        }
        return ret;
    }

    /**
     * APIリクエスト
     *
     * @param context  Context
     * @param args     リクエスト引数
     * @param listener リスナー
     */
    public void sendGetRequest(Context context, Bundle args, final Listener listener) {
        // A new Retrofit instance, with its own client from OkHttpClientWithTimeout, is built for
        // every request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://geofence-api.example/")
                .addConverterFactory(MoshiConverterFactory.create())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .client(OkHttpClientWithTimeout.newInstance()) // タイムアウト追加
                .build();

        // リクエストファクトリ生成
        Api api = retrofit.create(Api.class);

        // Replaces the real Api built above; the mock is still created from the same Retrofit
        // instance.
        if (args.containsKey(KEY_MOCK_TYPE)) {
            // MOCKある場合
            api = createMock(context, args, retrofit);
        }

        Call<HttpGetGeofenceConfigResp> call = api.get();

        // リクエスト実行
        call.enqueue(new Retrofit2CallWithRetry<HttpGetGeofenceConfigResp>(call) {

            @Override
            public void onResponse(@NonNull Call<HttpGetGeofenceConfigResp> call,
                                   @NonNull Response<HttpGetGeofenceConfigResp> response) {

                final HttpGetGeofenceConfigResp resp = response.body();
                // A null body, such as for a non-2xx status, goes to retry rather than onSuccess,
                // so onSuccess is only ever given a non-null config.
                if (resp == null) {
                    retry(call);
                    return;
                }

                // 成功
                listener.onSuccess(resp);
            }

            @Override
            protected void onFinallyFailure(Call<HttpGetGeofenceConfigResp> call,
                                            Throwable t) {
                // The listener gets no error detail; GeofenceClientService moves on to the store
                // list in this case too.
                listener.onFailure();
            }
        });
    }

    interface Api {
        @GET("store/geofence_config.json")
        Call<HttpGetGeofenceConfigResp> get();
    }

    /**
     * APIリクエストのコールバック
     */
    public interface Listener {
        void onSuccess(HttpGetGeofenceConfigResp resp);

        void onFailure();
    }

    /**
     * Retrofit2モックファクトリ
     *
     * @param context  コンテキスト
     * @param args     リクエスト引数
     * @param retrofit リトロフィット
     * @return APIインスタンス
     */
    private Api createMock(Context context,
                           Bundle args,
                           Retrofit retrofit) {
        // Defaults to MOCK_NONE if absent, though this path runs only when the key exists.
        int type = args.getInt(KEY_MOCK_TYPE,
                HttpGetGeofenceConfigMock.MOCK_NONE);
        HttpGetGeofenceConfigMock mock = new HttpGetGeofenceConfigMock();
        return mock.get(context,
                type,
                retrofit);
    }
}
