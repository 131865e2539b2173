/*
 * Requests the user's account info with an authorized GET and delivers the parsed reply to a
 * Listener. A Bundle from newArgs selects the real interface or, when it holds a "mock_type"
 * entry, one from HttpApiUserInfoMock. newArgs(int) is public here, so callers outside the package
 * can pick a mock scenario. The callback parses HTTP error bodies into the same reply type,
 * retries empty successes and maps final failure to onFailure.
 */
package com.norvovel.auth;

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

public class HttpApiUserInfo {

    public interface Listener {
        void onSuccess(HttpApiUserInfoResp response);
        void onFailure();
    }

    private static final String KEY_MOCK_TYPE = "mock_type";

    interface Api {
        @GET("/api/2.0/user/info?scope=account")
        Call<HttpApiUserInfoResp> get(
                @Header("Authorization") String token
        );
    }

    public static Bundle newArgs(){
        return newArgs(HttpApiUserInfoMock.MOCK_NONE);
    }

    public static Bundle newArgs(int mockType) {
        Bundle args = new Bundle();
        // Omitting the key for MOCK_NONE keeps containsKey the only mock switch.
        if(mockType != HttpApiUserInfoMock.MOCK_NONE){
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
        // The token is read before the mock check. The mock ignores the header, so this order does
        // not change the outcome.
        String token = "Bearer " + Memory.getAccessToken(context);
        if(args.containsKey(KEY_MOCK_TYPE)){
            api = createMock(context, args, retrofit);
        }
        Call<HttpApiUserInfoResp> call = api.get(token);

        call.enqueue(new Retrofit2CallWithRetry<HttpApiUserInfoResp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiUserInfoResp> call, @NonNull Response<HttpApiUserInfoResp> response) {
                // Checking errorBody first sends any non-2xx reply to onSuccess with the parsed
                // error, or with null if it can't be read or parsed. Only a 2xx reply reaches the
                // body check.
                if (response.errorBody() != null) {
                    // エラーレスポンスのとき
                    listener.onSuccess(getErrorResponse(response.errorBody()));
                    return;
                }
                HttpApiUserInfoResp body = response.body();
                // A 2xx reply with no converted body is retried, including a mock reply whose type
                // maps to no asset.
                if (body == null) {
                    retry(call);
                } else {
                    listener.onSuccess(body);
                }
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiUserInfoResp> call, Throwable t) {
                listener.onFailure();
            }

            private HttpApiUserInfoResp getErrorResponse(ResponseBody errorBody) {
                HttpApiUserInfoResp response = null;
                try {
                    // string() consumes the error body, so it is read once here.
                    response = HttpApiUserInfoResp.parseJsonString(errorBody.string());
                } catch (IOException ignored) {
                    // nop
                }
                return response;
            }
        });
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        int type = args.getInt(KEY_MOCK_TYPE, HttpApiUserInfoMock.MOCK_NONE);
        return new HttpApiUserInfoMock().get(context, type, retrofit);
    }

}
