/*
 * Fetches the signed-in user's barcode record with an authorized GET and reports the parsed reply
 * to a Listener. newArgs builds the Bundle that sendGetRequest reads. A "mock_type" entry, written
 * only for a non-zero mock type, swaps the Retrofit interface for one from HttpApiGetBarcodeMock
 * that answers from a bundled asset. Replies pass through a Retrofit2CallWithRetry callback: a
 * parsed body or parsed error body goes to onSuccess, an empty success is retried, and the
 * final-failure hook calls onFailure.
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

public class HttpApiGetBarcode {

    public interface Listener {
        void onSuccess(HttpApiGetBarcodeResp response);
        void onFailure();
    }

    private static final String KEY_MOCK_TYPE = "mock_type";

    interface Api {
        @GET("/api/2.0/user/barcode")
        Call<HttpApiGetBarcodeResp> get(
                @Header("Authorization") String token
        );
    }

    public static Bundle newArgs(){
        return newArgs(HttpApiGetBarcodeMock.MOCK_NONE);
    }

    static Bundle newArgs(int mockType) {
        Bundle args = new Bundle();
        // Leaving the key out for MOCK_NONE makes containsKey in sendGetRequest the only switch
        // between the real and the mock interface.
        if(mockType != HttpApiGetBarcodeMock.MOCK_NONE){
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
        if(args.containsKey(KEY_MOCK_TYPE)){
            api = createMock(context, args, retrofit);
        }
        // The header is "Bearer " followed by whatever the cache holds when this request is built,
        // read once per request.
        String token = "Bearer " + Memory.getAccessToken(context);
        Call<HttpApiGetBarcodeResp> call = api.get(token);

        call.enqueue(new Retrofit2CallWithRetry<HttpApiGetBarcodeResp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiGetBarcodeResp> call, @NonNull Response<HttpApiGetBarcodeResp> response) {
                HttpApiGetBarcodeResp body = response.body();
                // Retrofit fills errorBody only for non-2xx replies. A null body with an error
                // body is therefore an HTTP error, while a null body without one is a 2xx with
                // nothing converted, which is also what the mock returns for an unmapped type.
                if (body == null) {
                    if (response.errorBody() != null) {
                        // An HTTP error still goes to onSuccess, and the listener tells it apart
                        // through getError. It gets null if the error body can't be read or
                        // parsed.
                        listener.onSuccess(getErrorResponse(response.errorBody()));
                    } else {
                        retry(call);
                    }
                } else {
                    listener.onSuccess(body);
                }
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiGetBarcodeResp> call, Throwable t) {
                listener.onFailure();
            }

            private HttpApiGetBarcodeResp getErrorResponse(ResponseBody errorBody) {
                HttpApiGetBarcodeResp response = null;
                try {
                    // string() consumes the error body, so it can be read only once; a read
                    // failure leaves response null.
                    response = HttpApiGetBarcodeResp.parseJsonString(errorBody.string());
                } catch (IOException ignored) {
                }
                return response;
            }
        });
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        int type = args.getInt(KEY_MOCK_TYPE, HttpApiGetBarcodeMock.MOCK_NONE);
        return new HttpApiGetBarcodeMock().get(context, type, retrofit);
    }
}
