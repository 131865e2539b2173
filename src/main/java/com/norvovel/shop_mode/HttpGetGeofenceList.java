/*
 * Requests the registered store list from the server with Retrofit and Moshi and reports it
 * through Listener. As with the config request, a non-zero mock type in the args bundle swaps in a
 * mock Api. Unlike that request, there is no retry and no custom client. A non-2xx status or a
 * transport failure calls onFailure once. A successful status passes the body to onSuccess even
 * when it is null, leaving the caller to handle that.
 */
package com.norvovel.shop_mode;

import android.content.Context;
import android.os.Bundle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;

/**
 * ShopModeの登録済のGeofenceリストを取得するAPIのリクエスト実行。
 */
@SuppressWarnings("weakerAccess")
final class HttpGetGeofenceList {

    private static final String KEY_MOCK_TYPE = "mock_type";

    /**
     * インテント引数
     */
    static Bundle newArgs() {
        // 0 means no mock, so the bundle stays empty.
        return newArgs(0);
    }

    /**
     * インテント引数
     *
     * @param mockType モックのタイプ(0:使用しない)
     * @return インテント引数
     */
    static Bundle newArgs(int mockType) {
        Bundle ret = new Bundle();
        if (mockType != 0) {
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
    void sendRequest(Context context, Bundle args, final Listener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://geofence-api.example/")
                .addConverterFactory(MoshiConverterFactory.create())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .build();

        // リクエストファクトリ生成
        Api api = retrofit.create(Api.class);

        // The presence of the key alone selects the mock.
        if (args.containsKey(KEY_MOCK_TYPE)) {
            // MOCKある場合
            api = createMock(context, args, retrofit);
        }

        // リクエスト実行
        api.api().enqueue(new Callback<HttpGetGeofenceListResp>() {

            @Override
            public void onResponse(Call<HttpGetGeofenceListResp> call,
                                   Response<HttpGetGeofenceListResp> response) {

                // isSuccessful covers statuses 200 to 299. The body may still be null here, and
                // GeofenceClientService then falls back to its asset list.
                if (response.isSuccessful()) {
                    // 成功
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<HttpGetGeofenceListResp> call, Throwable t) {
                // Transport and parse failures end here, with no retry.
                listener.onFailure();
            }
        });
    }

    interface Api {
        @GET("store/store_info.json")
        Call<HttpGetGeofenceListResp> api();
    }

    /**
     * APIリクエストのコールバック
     */
    public interface Listener {
        void onSuccess(HttpGetGeofenceListResp resp);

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
        int type = args.getInt(KEY_MOCK_TYPE,
                0);
        HttpGetGeofenceListMock mock = new HttpGetGeofenceListMock();
        return mock.api(context,
                type,
                retrofit);
    }
}
