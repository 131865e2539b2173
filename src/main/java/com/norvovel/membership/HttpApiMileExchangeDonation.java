/*
 * Sends a mile-exchange donation as an authorised POST and reports the outcome through Listener.
 * newArgs packs the request into a Bundle and adds a mock type only when it is not MOCK_NONE.
 * sendRequest reads that Bundle back; when a mock type is present, it routes the call through
 * HttpApiMileExchangeDonationMock built on the same Retrofit instead of the live Api. A
 * Retrofit2CallWithRetry callback sorts each reply into success, retry or failure.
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

public class HttpApiMileExchangeDonation {

    private static final String KEY_REQUEST = "request";

    private static final String KEY_MOCK_TYPE = "mock_type";

    public interface Listener {

        void onSuccess(HttpApiMileExchangeDonationResp resp);

        void onFailure();
    }

    /**
     * Leaves out the mock type, so sendRequest uses the live endpoint.
     */
    public static Bundle newArgs(final HttpApiMileExchangeDonationReq request) {
        return newArgs(request, HttpApiMileExchangeDonationMock.MOCK_NONE);
    }

    public static Bundle newArgs(final HttpApiMileExchangeDonationReq request, int mockType) {
        final Bundle args = new Bundle();
        args.putSerializable(KEY_REQUEST, request);
        // MOCK_NONE is stored as an absent key because sendRequest switches on the key's presence,
        // not its value; newArgs(req, 1) therefore goes to the mock.
        if (mockType != HttpApiMileExchangeDonationMock.MOCK_NONE) {
            args.putInt(KEY_MOCK_TYPE, mockType);
        }
        return args;
    }

    public void sendRequest(final Context context, final Bundle args, final Listener listener) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example")
                .addConverterFactory(MoshiConverterFactory.create())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .client(OkHttpClientWithTimeout.newInstance())
                .build();
        final Api api = retrofit.create(Api.class);
        // The access token from Memory is sent in the Authorization header as a bearer token, and
        // this header is passed to both the live and the mock call.
        final String header = "Bearer " + Memory.getAccessToken(context);
        final Call<HttpApiMileExchangeDonationResp> call;
        if (args.containsKey(KEY_MOCK_TYPE)) {
            call = createMock(context, args, retrofit).post(header, (HttpApiMileExchangeDonationReq) args.getSerializable(KEY_REQUEST));
        } else {
            call = api.post(header, (HttpApiMileExchangeDonationReq) args.getSerializable(KEY_REQUEST));
        }
        call.enqueue(new Retrofit2CallWithRetry<HttpApiMileExchangeDonationResp>(call) {

            @Override
            public void onResponse(@NonNull Call<HttpApiMileExchangeDonationResp> call, @NonNull Response<HttpApiMileExchangeDonationResp> response) {
                HttpApiMileExchangeDonationResp resp = response.body();
                // An unsuccessful reply carries an error body. It is parsed into the same response
                // type and still passed to onSuccess, so callers tell errors apart by status and
                // error code. A body that fails to parse arrives as null.
                if (response.errorBody() != null) {
                    resp = getErrorResponse(response.errorBody());
                    listener.onSuccess(resp);
                } else if (resp == null) {
                    retry(call);
                } else {
                    listener.onSuccess(resp);
                }
            }

            // Reached through Retrofit2CallWithRetry; the throwable is not passed on to the
            // listener.
            @Override
            protected void onFinallyFailure(Call<HttpApiMileExchangeDonationResp> call, Throwable t) {
                listener.onFailure();
            }

            private HttpApiMileExchangeDonationResp getErrorResponse(ResponseBody errorBody) {
                try {
                    return HttpApiMileExchangeDonationResp.parseJsonString(errorBody.string());
                } catch (IOException e) {
                    return null;
                }
            }
        });
    }

    private Api createMock(final Context context, final Bundle args, final Retrofit retrofit) {
        // The MOCK_NONE fallback is not reached from sendRequest, which calls this only when the
        // key exists.
        final int mockType = args.getInt(KEY_MOCK_TYPE, HttpApiMileExchangeDonationMock.MOCK_NONE);
        return new HttpApiMileExchangeDonationMock().post(context, mockType, retrofit);
    }

    interface Api {

        @POST("/api/2.0/mile/exchange/donation")
        Call<HttpApiMileExchangeDonationResp> post(@Header("Authorization") final String header, @Body final HttpApiMileExchangeDonationReq body);
    }
}
