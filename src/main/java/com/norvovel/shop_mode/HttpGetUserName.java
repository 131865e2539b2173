/*
 * Fetches the user's name from the shop API using the saved access token as a bearer Authorization
 * header, and reports the outcome through a Listener. sendRequest builds a new Retrofit client
 * with a Moshi converter on each call and enqueues the request, so the result arrives later
 * through the callback.
 */
package com.norvovel.shop_mode;

import android.content.Context;

import com.norvovel.caches.Memory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

final class HttpGetUserName {

    public interface Listener {
        void onSuccess(HttpGetUserNameResp resp);
        void onFailure();
    }

    public void sendRequest(Context context, final Listener listener) {
        Retrofit retrofit =
                        new Retrofit
                                .Builder()
                                .baseUrl("https://api.shop.example")
                                .addConverterFactory(MoshiConverterFactory.create())
                                .build();
        Api api = retrofit.create(Api.class);

        String token = Memory.getAccessToken(context);
        String header = "Bearer " + token;

        Call<HttpGetUserNameResp> httpCall = api.api(header);
        httpCall.enqueue(new Callback<HttpGetUserNameResp>() {
            @Override
            public void onResponse(Call<HttpGetUserNameResp> call, Response<HttpGetUserNameResp> response) {
                // Only 2xx statuses reach onSuccess; the body can still be null there, for example
                // on an empty response.
                if (response.isSuccessful()) {
                    HttpGetUserNameResp resp = response.body();
                    listener.onSuccess(resp);
                } else {
                    listener.onFailure();
                }
            }
            @Override
            public void onFailure(Call<HttpGetUserNameResp> call, Throwable t) {
                // Network and conversion errors land here and call the same onFailure as an HTTP
                // error status, so the listener cannot tell them apart.
                listener.onFailure();
            }
        });
    }

    interface Api {
        @GET("/api/2.0/user/name")
        Call<HttpGetUserNameResp> api(@Header("Authorization") String token);
    }
}
