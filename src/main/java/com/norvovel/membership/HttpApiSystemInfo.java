/*
 * Fetches system information from a fixed endpoint with no parameters and reports it through
 * Listener. sendRequest builds a new Retrofit for each call, replaces the Api with a
 * HttpApiSystemInfoMock proxy when the Bundle carries a mock type, and enqueues the call. Only a
 * non-null body reaches onSuccess. Any other response is retried, and onFailure follows from
 * onFinallyFailure.
 */
package com.norvovel.membership;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.norvovel.utilities.OkHttpClientWithTimeout;
import com.norvovel.utilities.Retrofit2CallWithRetry;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;

public class HttpApiSystemInfo {

    private static final String KEY_MOCK_TYPE       = "mock_type";

    public static Bundle newArgs() {
        return newArgs(HttpApiSystemInfoMock.MOCK_NONE);
    }

    public static Bundle newArgs(int mockType) {
        Bundle result = new Bundle();
        // An empty Bundle means a real request; only a type other than MOCK_NONE adds the key.
        if(mockType != HttpApiSystemInfoMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }

        return result;
    }

    public interface Listener {
        void onSuccess(HttpApiSystemInfoResp resp);
        void onFailure();
    }

    public void sendRequest(final Context context, Bundle args, final Listener listener) {
        Retrofit retrofit = buildRetrofit(context);

        Api api = retrofit.create(HttpApiSystemInfo.Api.class);

        if(args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, args, retrofit);
        }

        Call<HttpApiSystemInfoResp> call = api.api();

        call.enqueue(new Retrofit2CallWithRetry<HttpApiSystemInfoResp>(call) {

            @Override
            public void onResponse(@NonNull Call<HttpApiSystemInfoResp> call, @NonNull Response<HttpApiSystemInfoResp> response) {
                final HttpApiSystemInfoResp body = response.body();
                if(body == null) {
                    // An error response, such as the NG mock's 400, also has a null body, so it is
                    // retried rather than parsed.
                    retry(call);
                } else {
                    listener.onSuccess(body);
                }
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiSystemInfoResp> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    private Retrofit buildRetrofit(Context context) {
        final OkHttpClient client = OkHttpClientWithTimeout.newInstance();

        // The base URL ends in a slash and the endpoint path has none, so Retrofit appends the
        // path below the base path.
        Retrofit builder = new Retrofit.Builder()
                .baseUrl("https://sysinfo-api.example/")
                .addConverterFactory(MoshiConverterFactory.create())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .client(client)
                .build();
        return builder;
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {

        final int type = args.getInt(KEY_MOCK_TYPE, HttpApiSystemInfoMock.MOCK_NONE);

        return new HttpApiSystemInfoMock().get(context, type, retrofit);
    }

    interface Api {
        @GET("app/systeminfo/systeminfo.json")
        Call<HttpApiSystemInfoResp> api();
    }
}
