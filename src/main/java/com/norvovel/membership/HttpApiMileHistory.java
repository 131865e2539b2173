/*
 * Fetches the member's mile history with an authenticated GET, and reports the parsed reply to a
 * Listener. newArgs packs an optional paging request and an optional mock selector into a Bundle.
 * sendRequest builds a new Retrofit client, swaps in the Api from HttpApiMileHistoryMock when a
 * selector is stored, and enqueues the call through Retrofit2CallWithRetry. getCall chooses
 * between the two GET overloads by whether a request is present. Reply handling matches the
 * exchange call: parsed error bodies go to onSuccess, empty bodies are retried, and final failures
 * go to onFailure.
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
import retrofit2.http.Query;

public class HttpApiMileHistory {

    private static final String KEY_REQUEST = "request";
    private static final String KEY_MOCK_TYPE = "mock_type";

    /**
     * Without a request the history call is sent with no paging parameters.
     */
    public static Bundle newArgs() {
        return newArgs(null, 0);
    }

    public static Bundle newArgs(HttpApiMileHistoryReq request) {
        return newArgs(request, 0);
    }

    /**
     * Neither a null request nor a mockType of 0 is stored, so the missing keys make sendRequest
     * use no paging and no mock.
     */
    public static Bundle newArgs(HttpApiMileHistoryReq request, int mockType) {
        Bundle bundle = new Bundle();
        if (request != null) {
            bundle.putSerializable(KEY_REQUEST, request);
        }

        if (mockType != 0) {
            bundle.putInt(KEY_MOCK_TYPE, mockType);
        }

        return bundle;
    }

    public void sendRequest(Context context, Bundle args, final Listener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://membership-api.example")
                .addConverterFactory(MoshiConverterFactory.create())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .client(OkHttpClientWithTimeout.newInstance())
                .build();
        Api api = retrofit.create(Api.class);

        // The header is built before the mock decision, so the real and the mocked Api receive the
        // same value.
        String accessToken = "Bearer " + Memory.getAccessToken(context);
        if (args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, args, retrofit);
        }

        // Checking for the key first lets a Bundle without a request reach the overload with no
        // paging.
        HttpApiMileHistoryReq request = args.containsKey(KEY_REQUEST)
                ? (HttpApiMileHistoryReq) args.getSerializable(KEY_REQUEST)
                : null;

        Call<HttpApiMileHistoryResp> call = getCall(accessToken, api, request);
        call.enqueue(new Retrofit2CallWithRetry<HttpApiMileHistoryResp>(call) {

            @Override
            public void onResponse(@NonNull final Call<HttpApiMileHistoryResp> call,
                                   @NonNull final Response<HttpApiMileHistoryResp> response) {

                // The error body is checked before the normal body; its parsed form, or null if
                // reading fails, goes to onSuccess, and the early return skips the retry.
                if (response.errorBody() != null) {
                    listener.onSuccess(getErrorResponse(response.errorBody()));
                    return;
                }

                HttpApiMileHistoryResp resp = response.body();
                if (resp == null) {
                    // An empty successful body goes back to the retry wrapper instead of to the
                    // listener.
                    retry(call);
                } else {
                    listener.onSuccess(resp);
                }
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiMileHistoryResp> call, Throwable t) {
                listener.onFailure();
            }

            // An IOException while reading the body becomes a null result.
            private HttpApiMileHistoryResp getErrorResponse(ResponseBody errorBody) {
                try {
                    return HttpApiMileHistoryResp.parseJsonString(errorBody.string());
                } catch (IOException e) {
                    return null;
                }
            }
        });
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        // This runs only when the Bundle holds a mock key, and the stored value is passed to
        // HttpApiMileHistoryMock unchanged.
        int mockType = args.getInt(KEY_MOCK_TYPE, 0);
        return new HttpApiMileHistoryMock().get(context, mockType, retrofit);
    }

    /**
     * Picks the overload by whether a request was stored, keeping the paging parameters out of
     * the call when there is none.
     */
    private Call<HttpApiMileHistoryResp> getCall(String accessToken, Api api, HttpApiMileHistoryReq request) {
        Call<HttpApiMileHistoryResp> call;
        if (request != null) {
            call = api.get(accessToken, request.getLimit(), request.getOffset());
        } else {
            call = api.get(accessToken);
        }
        return call;
    }

    /**
     * Both methods call the same path and send the token as the Authorization header; they differ
     * only in the query parameters.
     */
    interface Api {

        @GET("/api/2.0/mile/history")
        Call<HttpApiMileHistoryResp> get(@Header("Authorization") String accessToken);

        /**
         * A GET carries no body, so the request's paging goes in the query; a null value is left
         * out.
         */
        @GET("/api/2.0/mile/history")
        Call<HttpApiMileHistoryResp> get(@Header("Authorization") String accessToken,
                                         @Query("limit") Long limit, @Query("offset") Long offset);
    }

    public interface Listener {

        void onSuccess(HttpApiMileHistoryResp resp);

        void onFailure();
    }
}
