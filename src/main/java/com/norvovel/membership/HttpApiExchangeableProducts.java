/*
 * Fetches the exchangeable products list through Retrofit and Moshi and hands the parsed
 * HttpApiExchangeableProductsResp to a Listener. An HTTP error that has a body is parsed as the
 * same response type and is also delivered through onSuccess, so callers must inspect the result
 * for errors. newArgs can add a mock type that swaps the real service for one from
 * HttpApiExchangeableProductsMock. The Retrofit2CallWithRetry callback routes an empty success
 * body to retry and final failures to onFailure.
 */
package com.norvovel.membership;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.norvovel.caches.Memory;
import com.norvovel.utilities.OkHttpClientWithTimeout;
import com.norvovel.utilities.Retrofit2CallWithRetry;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class HttpApiExchangeableProducts {

    /**
     * Only its presence in the Bundle routes the request to the mock.
     */
    private static final String KEY_MOCK_TYPE = "mock_type";

    @NonNull
    public static Bundle newArgs() {
        return newArgs(HttpApiExchangeableProductsMock.MOCK_NONE);
    }

    @NonNull
    public static Bundle newArgs(int mockType) {
        Bundle args = new Bundle();
        // MOCK_NONE is omitted, so it and the no-argument form give the same empty Bundle.
        if (mockType != HttpApiExchangeableProductsMock.MOCK_NONE) {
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
        Api api = retrofit.create(Api.class);
        // The same Bearer header is used in both branches.
        String auth = "Bearer " + Memory.getAccessToken(context);
        Call<HttpApiExchangeableProductsResp> call = (args.containsKey(KEY_MOCK_TYPE) ?
                createMock(context, args, retrofit) : api).api(auth);
        call.enqueue(new Retrofit2CallWithRetry<HttpApiExchangeableProductsResp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiExchangeableProductsResp> call,
                                   @NonNull Response<HttpApiExchangeableProductsResp> response) {

                // Checked first because Retrofit sets errorBody only on non-2xx responses, where
                // body is null; reversing the order would send error payloads to retry.
                if (response.errorBody() != null) {
                    listener.onSuccess(getErrorResponse(response.errorBody()));
                    return;
                }

                HttpApiExchangeableProductsResp resp = response.body();
                // Reached for a successful response with no body, such as a 204, which goes to
                // retry.
                if (resp == null) {
                    retry(call);
                    return;
                }
                listener.onSuccess(resp);
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiExchangeableProductsResp> call, Throwable t) {
                listener.onFailure();
            }

            private HttpApiExchangeableProductsResp getErrorResponse(
                    ResponseBody errorBody) {

                // Starts as null so that a read or parse IOException yields null;
                // errorBody.string() consumes the body, so it can be read only once.
                HttpApiExchangeableProductsResp ret = null;

                try {
                    ret = HttpApiExchangeableProductsResp.parseJsonString(errorBody.string());
                } catch (IOException e) {
                }

                return ret;

            }
        });
    }

    @NonNull
    private Api createMock(@NonNull Context context, @NonNull Bundle args,
                           @NonNull Retrofit retrofit) {
        // The fallback is not used here because the key is known to be present.
        int mockType = args.getInt(KEY_MOCK_TYPE, HttpApiExchangeableProductsMock.MOCK_NONE);
        return new HttpApiExchangeableProductsMock().get(context, mockType, retrofit);
    }

    interface Api {
        /**
         * A relative path resolved against the base URL set in sendRequest.
         */
        @GET("/api/2.0/exchangeable_products")
        Call<HttpApiExchangeableProductsResp> api(@Header("Authorization") String accessToken);
    }

    /**
     * サーバーレスポンスを呼び出し元に通知するイベントリスナー
     */
    public interface Listener {

        void onSuccess(@NonNull HttpApiExchangeableProductsResp httpApiUserResp);

        void onFailure();
    }
}
