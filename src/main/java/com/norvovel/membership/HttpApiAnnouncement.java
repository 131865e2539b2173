/*
 * Fetches the membership announcement over HTTP with Retrofit and Moshi and reports the parsed
 * body, or a failure, to a Listener. Callers build arguments with newArgs, optionally naming a
 * mock type, then call sendRequest. When the Bundle carries that type, the call goes through an
 * Api built by HttpApiAnnouncementMock instead of the real Retrofit service. A
 * Retrofit2CallWithRetry callback receives the answer, hands an empty body to retry and calls
 * onFailure from onFinallyFailure.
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

public class HttpApiAnnouncement {

    /**
     * Bundle key for the mock type; its presence alone decides whether sendRequest uses the mock.
     */
    private static final String KEY_MOCK_TYPE = "mock_type";

    @NonNull
    public static Bundle newArgs() {
        return newArgs(HttpApiAnnouncementMock.MOCK_NONE);
    }

    @NonNull
    public static Bundle newArgs(int mockType) {
        Bundle args = new Bundle();
        // MOCK_NONE is never stored, so newArgs() and newArgs(MOCK_NONE) yield identical empty
        // Bundles that select the real service.
        if (mockType != HttpApiAnnouncementMock.MOCK_NONE) {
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
        HttpApiAnnouncement.Api api = retrofit.create(HttpApiAnnouncement.Api.class);
        // Both branches produce the same Api type, so only the implementation differs; the token
        // from Memory is sent as a Bearer Authorization header either way.
        Call<HttpApiAnnouncementResp> call = (args.containsKey(KEY_MOCK_TYPE) ?
                createMock(context, args, retrofit) : api).api("Bearer " + Memory.getAccessToken(context));
        call.enqueue(new Retrofit2CallWithRetry<HttpApiAnnouncementResp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiAnnouncementResp> call,
                                   @NonNull Response<HttpApiAnnouncementResp> response) {
                HttpApiAnnouncementResp resp = response.body();
                // Retrofit leaves body null for non-2xx responses and when a mock answers null, so
                // those cases go to retry instead of the listener.
                if (resp == null) {
                    retry(call);
                    return;
                }
                listener.onSuccess(resp);
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiAnnouncementResp> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    @NonNull
    private HttpApiAnnouncement.Api createMock(@NonNull Context context, @NonNull Bundle args,
                                               @NonNull Retrofit retrofit) {
        // The default applies only if the key holds no int; sendRequest calls this only when the
        // key is present.
        int mockType = args.getInt(KEY_MOCK_TYPE, HttpApiAnnouncementMock.MOCK_NONE);
        return new HttpApiAnnouncementMock().get(context, mockType, retrofit);
    }

    interface Api {
        /**
         * An absolute URL here replaces the builder's base URL for this endpoint.
         */
        @GET("https://www.shop.example/jp/ja/contents/material/announcement/membership.json")
        Call<HttpApiAnnouncementResp> api(
                @Header("Authorization") String accessToken);
    }

    /**
     * サーバーレスポンスを呼び出し元に通知するイベントリスナー
     */
    public interface Listener {

        void onSuccess(@NonNull HttpApiAnnouncementResp httpApiUserResp);

        void onFailure();
    }
}
