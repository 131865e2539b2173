/*
 * Requests the member's donation organization list from the relative donations endpoint with
 * Retrofit and Moshi, and delivers the parsed HttpApiDonationsResp or a failure to a Listener.
 * newArgs prepares a Bundle that may carry a mock type. sendRequest then calls either the real
 * Retrofit service or an Api from HttpApiDonationsMock, and a Retrofit2CallWithRetry callback
 * chooses between onSuccess, retry and onFailure.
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
import retrofit2.http.GET;
import retrofit2.http.Header;

public class HttpApiDonations {

    /**
     * Its presence in the Bundle, not its value, switches sendRequest to the mock Api.
     */
    private static final String KEY_MOCK_TYPE = "mock_type";

    @NonNull
    public static Bundle newArgs() {
        return newArgs(HttpApiDonationsMock.MOCK_NONE);
    }

    @NonNull
    public static Bundle newArgs(int mockType) {
        Bundle args = new Bundle();
        // Leaving MOCK_NONE out keeps the default Bundle empty.
        if (mockType != HttpApiDonationsMock.MOCK_NONE) {
            args.putInt(KEY_MOCK_TYPE, mockType);
        }
        return args;
    }

    /**
     * サーバーリクエストを実行する
     *
     * @param context  context
     * @param args     リクエスト用のarguments Bundle
     * @param listener サーバーレスポンスの代理人フラグメント（リクエストの成功／失敗を通知）
     */
    public void sendRequest(@NonNull final Context context, @NonNull final Bundle args,
                            @NonNull final Listener listener) {
        // Retrofitのインスタンスを生成、通信はすべてこのインスタンスを介して行う
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .addConverterFactory(MoshiConverterFactory.create())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .client(OkHttpClientWithTimeout.newInstance())
                .build();
        // Retrofitのインスタンスからapi interfaceの実装クラスを生成、該当APIの処理を実行
        HttpApiDonations.Api api = retrofit.create(HttpApiDonations.Api.class);
        // The Bearer header is built the same way for mock and real calls; the mock delegate
        // ignores its arguments.
        String auth = "Bearer " + Memory.getAccessToken(context);
        Call<HttpApiDonationsResp> call = (args.containsKey(KEY_MOCK_TYPE) ?
                createMock(context, args, retrofit) : api).api(auth);
        call.enqueue(new Retrofit2CallWithRetry<HttpApiDonationsResp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiDonationsResp> call,
                                   @NonNull Response<HttpApiDonationsResp> response) {
                HttpApiDonationsResp resp = response.body();
                // A 400 from the NG mock, like any non-2xx answer, has a null body and lands here,
                // so error payloads go to retry and never reach onSuccess.
                if (resp == null) {
                    retry(call);
                    return;
                }
                listener.onSuccess(resp);
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiDonationsResp> call, Throwable t) {
                // The listener gets no cause; the Throwable stays here.
                listener.onFailure();
            }
        });
    }

    @NonNull
    private HttpApiDonations.Api createMock(@NonNull Context context, @NonNull Bundle args,
                                            @NonNull Retrofit retrofit) {
        // Reached only when the key exists, so the fallback is never used here.
        int mockType = args.getInt(KEY_MOCK_TYPE, HttpApiDonationsMock.MOCK_NONE);
        return new HttpApiDonationsMock().get(context, mockType, retrofit);
    }

    interface Api {
        /**
         * A relative path, so it resolves against the builder's base URL.
         */
        @GET("/api/2.0/donations")
        Call<HttpApiDonationsResp> api(@Header("Authorization") String accessToken);
    }

    /**
     * サーバーレスポンスを呼び出し元に通知するイベントリスナー
     */
    public interface Listener {

        void onSuccess(@NonNull HttpApiDonationsResp httpApiUserResp);

        void onFailure();
    }
}
