/*
 * Fetches the attention popup JSON with Retrofit and Moshi and hands the parsed body to a
 * Listener. newArgs builds the argument Bundle. When the Bundle carries a mock type,
 * sendGetRequest replaces the real Api with one from HttpApiAttentionPopupMock that answers from
 * bundled assets. A response without a body is passed to retry from Retrofit2CallWithRetry, and
 * the listener's onFailure is reached only through onFinallyFailure.
 */
package com.norvovel.home;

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

public class HttpApiAttentionPopup {

    private static final String KEY_MOCK_TYPE = "mock_type";

    public static Bundle newArgs() {
        return newArgs(0);
    }

    /**
     * Zero is never stored, so newArgs() and newArgs(0) both lead to the real request; newArgs(1)
     * stores 1 under the mock key.
     */
    static Bundle newArgs(int mockType) {
        Bundle args = new Bundle();

        if(mockType != 0) {
            args.putInt(KEY_MOCK_TYPE, mockType);
        }

        return args;
    }

    public void sendGetRequest(Context context, Bundle args, final Listener listener) {
        // A new Retrofit is built for each request, and its callbacks run on the context's main
        // executor, so listener code may update LiveData or views.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api-gateway.example")
                .addConverterFactory(MoshiConverterFactory.create())
                .client(OkHttpClientWithTimeout.newInstance())
                .callbackExecutor(context.getMainExecutor())
                .build();

        Api api = retrofit.create(Api.class);

        // The mock is chosen by the presence of the key, not by its value; because newArgs omits
        // 0, any stored type, including -1, selects the mock.
        if(args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, args, retrofit);
        }

        Call<HttpApiAttentionPopupResp> call = api.get();
        call.enqueue(new Retrofit2CallWithRetry<HttpApiAttentionPopupResp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiAttentionPopupResp> call, @NonNull Response<HttpApiAttentionPopupResp> response) {
                HttpApiAttentionPopupResp body = response.body();

                // Retrofit gives a null body for non-2xx statuses, so such answers go to retry
                // instead of onSuccess.
                if (body != null) {
                    listener.onSuccess(body);
                    return;
                }

                retry(call);
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiAttentionPopupResp> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        int type = args.getInt(KEY_MOCK_TYPE, 0);

        HttpApiAttentionPopupMock mock = new HttpApiAttentionPopupMock();
        return mock.get(context, type, retrofit);
    }

    interface Api {
        @GET("https://www.store.example/app/popup/attention_popup.json")
        Call<HttpApiAttentionPopupResp> get();
    }


    /**
     * Both callbacks run on the main executor configured in sendGetRequest.
     */
    public interface Listener {
        void onSuccess(HttpApiAttentionPopupResp resp);
        void onFailure();
    }
}
