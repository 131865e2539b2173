/*
 * Posts the cached refresh token to the access-token endpoint and hands the parsed reply to a
 * Listener. As with the other request classes here, newArgs writes a "mock_type" entry only for a
 * non-zero mock type. The presence of that entry makes sendGetRequest use the mock from
 * HttpApiUpdateAccessTokenMock. sendGetRequest issues the POST declared in Api.
 */
package com.norvovel.auth;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.norvovel.utilities.OkHttpClientWithTimeout;
import com.norvovel.utilities.Retrofit2CallWithRetry;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class HttpApiUpdateAccessToken {

    public interface Listener {
        void onSuccess(HttpApiUpdateAccessTokenResp resp);

        void onFailure();
    }

    private static final String KEY_MOCK_TYPE = "mock_type";

    /**
     * The Moshi converter writes the request object's fields as the JSON body.
     */
    interface Api {
        @POST("/api/2.0/auth/access_token")
        Call<HttpApiUpdateAccessTokenResp> post(
                @Body HttpApiUpdateAccessTokenReq req
        );
    }

    public static Bundle newArgs() {
        return newArgs(HttpApiUpdateAccessTokenMock.MOCK_NONE);
    }

    static Bundle newArgs(int mockType) {
        Bundle args = new Bundle();
        if (mockType != HttpApiUpdateAccessTokenMock.MOCK_NONE) {
            args.putInt(KEY_MOCK_TYPE, mockType);
        }
        return args;
    }

    public void sendGetRequest(Context context, Bundle args, final Listener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .addConverterFactory(MoshiConverterFactory.create())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .client(OkHttpClientWithTimeout.newInstance())
                .build();
        Api api = retrofit.create(Api.class);
        if (args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, args, retrofit);
        }
        // The request object reads the refresh token when it is built here, so the body carries
        // the token cached at this moment.
        Call<HttpApiUpdateAccessTokenResp> call = api.post(new HttpApiUpdateAccessTokenReq(context));

        call.enqueue(new Retrofit2CallWithRetry<HttpApiUpdateAccessTokenResp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiUpdateAccessTokenResp> call, @NonNull Response<HttpApiUpdateAccessTokenResp> response) {
                HttpApiUpdateAccessTokenResp body = response.body();
                // Unlike the barcode and user-info requests, an HTTP error is not reported. Any
                // null body, whether from a non-2xx reply or an empty success, goes back to retry.
                // The listener therefore sees only a parsed body or, through onFinallyFailure,
                // onFailure.
                if (body == null) {
                    retry(call);
                } else {
                    listener.onSuccess(body);
                }
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiUpdateAccessTokenResp> call, Throwable t) {
                listener.onFailure();
            }

        });
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        int type = args.getInt(KEY_MOCK_TYPE, HttpApiUpdateAccessTokenMock.MOCK_NONE);
        return new HttpApiUpdateAccessTokenMock().post(context, type, retrofit);
    }
}
