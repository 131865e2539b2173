/*
 * Sends one authenticated POST that exchanges miles for a product, and reports the result to a
 * Listener. Callers first pack a request, and optionally a mock selector, into a Bundle with
 * newArgs. sendRequest then builds a new Retrofit client each time, swaps in the Api from
 * HttpApiMileExchangeProductMock when a selector is stored, and enqueues the call through
 * Retrofit2CallWithRetry. A parsed body and a parsed error body both go to onSuccess, an empty
 * body is retried, and onFailure is called when the retry wrapper reports a final failure.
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
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class HttpApiMileExchangeProduct {

    private static final String KEY_REQUEST = "request";
    private static final String KEY_MOCK_TYPE = "mock_type";

    public static Bundle newArgs(HttpApiMileExchangeProductReq request) {
        return newArgs(request, 0);
    }

    /**
     * A mockType of 0 is not stored, so the Bundle has no mock key and sendRequest uses the real
     * endpoint; any other value, including -1, selects a mock.
     */
    public static Bundle newArgs(HttpApiMileExchangeProductReq request, int mockType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_REQUEST, request);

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

        // The header is built before the mock decision, so mocked and real calls carry the same
        // value.
        String accessToken = "Bearer " + Memory.getAccessToken(context);
        if (args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, args, retrofit);
        }

        // The cast expects a Bundle from newArgs; without the request key the body passed to post
        // is null.
        HttpApiMileExchangeProductReq request = (HttpApiMileExchangeProductReq)
                args.getSerializable(KEY_REQUEST);
        Call<HttpApiMileExchangeProductResp> call = api.post(accessToken, request);
        call.enqueue(new Retrofit2CallWithRetry<HttpApiMileExchangeProductResp>(call) {

            @Override
            public void onResponse(@NonNull final Call<HttpApiMileExchangeProductResp> call,
                                   @NonNull final Response<HttpApiMileExchangeProductResp> response) {

                HttpApiMileExchangeProductResp responseBody = response.body();

                // An error body, such as the 404 the mock builds, is parsed back into the reply
                // type and still goes through onSuccess, so callers judge the result by status and
                // error code rather than by the HTTP code; if reading or parsing fails, the
                // listener receives null.
                if (response.errorBody() != null) {
                    listener.onSuccess(getErrorResponse(response.errorBody()));

                } else if (responseBody == null) {
                    // A successful reply with no body is not delivered but is handed back to the
                    // retry wrapper.
                    retry(call);

                } else {
                    listener.onSuccess(responseBody);
                }
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiMileExchangeProductResp> call, Throwable t) {
                listener.onFailure();
            }

            // Reading the body can throw IOException, and that case yields null instead of
            // propagating.
            private HttpApiMileExchangeProductResp getErrorResponse(ResponseBody errorBody) {
                try {
                    return HttpApiMileExchangeProductResp.parseJsonString(errorBody.string());
                } catch (IOException e) {
                    return null;
                }
            }
        });
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        int type = args.getInt(KEY_MOCK_TYPE, HttpApiMileExchangeProductMock.MOCK_NONE);
        return new HttpApiMileExchangeProductMock().post(context, type, retrofit);
    }

    interface Api {

        @POST("/api/2.0/mile/exchange/product")
        Call<HttpApiMileExchangeProductResp> post(
                @Header("Authorization") String token,
                @Body HttpApiMileExchangeProductReq request);
    }

    public interface Listener {

        void onSuccess(HttpApiMileExchangeProductResp response);

        void onFailure();
    }
}
