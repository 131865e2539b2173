/*
 * Looks up a scanned product by its plu_id on the shop API and reports the parsed result through a
 * Listener. Callers build args with newArgs, then call sendRequest, which needs a stored access
 * token, builds a Retrofit client and, when args carry a mock type, swaps in the canned Api from
 * HttpGetScanBarcodeConversionMock. Retrofit's two callbacks are reduced to onSuccess or
 * onFailure.
 */
package com.norvovel.scan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvovel.caches.Memory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public final class HttpGetScanBarcodeConversion {

    public interface Listener {
        void onSuccess(HttpGetScanBarcodeConversionResp resp);
        void onFailure();
    }

    private static final String KEY_PLU_ID = "plu_id";
    private static final String KEY_MOCK_TYPE = "mock_type";

    static Bundle newArgs(String plu_id) {
        return newArgs(plu_id, HttpGetScanBarcodeConversionMock.MOCK_NONE);
    }

    /**
     * The mock key is only written for a mock type other than MOCK_NONE, so sendRequest can tell
     * mock from live requests by its presence alone.
     */
    static Bundle newArgs(String plu_id, int mock_type) {
        Bundle bundle = new Bundle();
        if(mock_type != HttpGetScanBarcodeConversionMock.MOCK_NONE) {
            bundle.putInt(KEY_MOCK_TYPE, mock_type);
        }
        bundle.putString(KEY_PLU_ID, plu_id);
        return bundle;
    }

    public void sendRequest(final Context context, final Bundle args, final Listener listener) {
        // Without a token the call throws instead of reaching the listener, so callers must check
        // first.
        if(TextUtils.isEmpty(Memory.getAccessToken(context))) {
            throw new RuntimeException("TUTORIAL NOT COMPLETED!");
        }
        final String auth = "Bearer " + Memory.getAccessToken(context);
        final String plu_id = args.getString(KEY_PLU_ID);        //プロダクトID

        //Retrofit初期化
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-api.example")
                .addConverterFactory(MoshiConverterFactory.create())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .build();
        // A new client is built for each request; nothing is cached between calls.
        Api api = retrofit.create(Api.class);

        if(args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, args, retrofit);
        }
        Call<HttpGetScanBarcodeConversionResp> call = api.api(auth, plu_id);

        call.enqueue(new Callback<HttpGetScanBarcodeConversionResp>() {
            @Override
            public void onResponse(Call<HttpGetScanBarcodeConversionResp> call, Response<HttpGetScanBarcodeConversionResp> response) {
                // Success needs a 2xx status, a body, and no error object in it; a 200 whose body
                // has error set still goes to onFailure.
                if(response.isSuccessful() && response.body() != null && response.body().error == null) {
                    listener.onSuccess(response.body());
                } else {
                    //ステータスエラー
                    listener.onFailure();
                }
            }
            @Override
            public void onFailure(Call<HttpGetScanBarcodeConversionResp> call, Throwable t) {
                //Retrofitエラー
                listener.onFailure();
            }
        });
    }

    private Api createMock(Context context, Bundle args, Retrofit retrofit) {
        // Given newArgs, the key only ever holds a type other than MOCK_NONE.
        int mock_type = args.getInt(KEY_MOCK_TYPE, HttpGetScanBarcodeConversionMock.MOCK_NONE);
        return new HttpGetScanBarcodeConversionMock().api(context, mock_type, retrofit);
    }

    /**
     * Sends the token as a Bearer Authorization header and the id as the plu_id query parameter.
     */
    interface Api {
        //商品を取得します。
        @GET("/api/2.0/scan/barcode/conversion")
        Call<HttpGetScanBarcodeConversionResp> api(@Header("Authorization") String auth, @Query("plu_id") String plu_id);
    }
}
