/*
 * Fetches product details for one pluCode over Retrofit and reports them through Listener. newArgs
 * packs the code, plus an optional mock type, into a Bundle. sendRequest builds a fresh Retrofit
 * and client for each call, swaps the real Api for a HttpApiProductsMock proxy when a mock type is
 * present, and enqueues the call. A body goes to onSuccess, and an error body is parsed into a
 * response and also goes to onSuccess. A response with neither is retried, and failures left after
 * retrying go to onFailure.
 */
package com.norvovel.membership;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.norvovel.caches.Memory;
import com.norvovel.utilities.OkHttpClientWithTimeout;
import com.norvovel.utilities.Retrofit2CallWithRetry;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class HttpApiProducts {

    private static final String KEY_MOCK_TYPE       = "mock_type";
    private static final String KEY_PLU_CODE        = "plu_code";

    public static Bundle newArgs(String pluCode) {
        return newArgs(pluCode, HttpApiProductsMock.MOCK_NONE);
    }

    public static Bundle newArgs(String pluCode, int mockType) {
        Bundle result = new Bundle();
        result.putString(KEY_PLU_CODE, pluCode);
        // MOCK_NONE is never written, so sendRequest takes the mock path on the presence of the
        // key alone.
        if(mockType != HttpApiProductsMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }

        return result;
    }

    public interface Listener {
        void onSuccess(HttpApiProductsResp resp);
        void onFailure();
    }

    public void sendRequest(final Context context, Bundle args, final Listener listener) {
        Retrofit retrofit = buildRetrofit(context);

        Api api = retrofit.create(HttpApiProducts.Api.class);
        // The header is built before the mock check, but the mock proxy returns its canned call
        // whatever arguments it receives.
        final String authorization = "Bearer " + Memory.getAccessToken(context);

        if(args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, args, retrofit);
        }

        // A Bundle without the code falls back to an empty string for the path segment.
        Call<HttpApiProductsResp> call = api.api(authorization, args.getString(KEY_PLU_CODE, ""));

        call.enqueue(new Retrofit2CallWithRetry<HttpApiProductsResp>(call) {

            @Override
            public void onResponse(@NonNull Call<HttpApiProductsResp> call, @NonNull Response<HttpApiProductsResp> response) {
                final HttpApiProductsResp body = response.body();
                if(body == null) {
                    if(response.errorBody() != null) {
                        // error bodies carry an NG response, passed on as a result
                        listener.onSuccess(getErrorResponse(response.errorBody()));
                    } else {
                        // A response with no body and no error body goes to the retry logic of
                        // Retrofit2CallWithRetry instead of the listener.
                        retry(call);
                    }
                } else {
                    listener.onSuccess(body);
                }
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiProductsResp> call, Throwable t) {
                listener.onFailure();
            }

            private HttpApiProductsResp getErrorResponse(ResponseBody errorBody) {
                try {
                    // OkHttp's string() consumes the body, so it can be read only once; if reading
                    // throws, this returns null.
                    return HttpApiProductsResp.parseJsonString(errorBody.string());
                } catch (IOException e) {
                    // nop
                }
                return null;
            }
        });
    }

    private Retrofit buildRetrofit(Context context) {
        final OkHttpClient client = OkHttpClientWithTimeout.newInstance();

        // The endpoint path below begins with a slash, so Retrofit resolves it from the host root
        // of this base URL.
        Retrofit builder = new Retrofit.Builder()
                .baseUrl("https://products-api.example")
                .addConverterFactory(MoshiConverterFactory.create())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .client(client)
                .build();
        return builder;
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {

        final int type = args.getInt(KEY_MOCK_TYPE, HttpApiProductsMock.MOCK_NONE);

        return new HttpApiProductsMock().get(context, type, retrofit);
    }

    interface Api {
        /**
         * plu_code fills the path placeholder, and the Authorization value is sent as a header on
         * each call.
         */
        @GET("/api/2.0/products/{plu_code}")
        Call<HttpApiProductsResp> api(@Header("Authorization") String authorization, @Path("plu_code") String pluCode);
    }
}
