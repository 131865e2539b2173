/*
 * Builds a Retrofit mock of HttpGetScanBarcodeConversion.Api that answers every call with a
 * response read from a JSON asset picked by mock_type. api sets up the mock behavior and readAs
 * loads the asset through Moshi.
 */
package com.norvovel.scan;

import android.content.Context;
import android.text.TextUtils;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

class HttpGetScanBarcodeConversionMock {

    /**
     * MOCK_OK and MOCK_NG select the OK and NG assets; MOCK_NONE selects none.
     */
    static final int MOCK_NONE = 0;
    static final int MOCK_OK = 1;
    static final int MOCK_NG = 2;

    enum Type {
        NONE(""),
        OK("mock/scan/GetScanBarcodeConversion/OK.json"),
        NG("mock/scan/GetScanBarcodeConversion/NG.json");

        private final String path;
        Type(String path) {
            this.path = path;
        }
        /**
         * Any value other than MOCK_OK or MOCK_NG, including MOCK_NONE, yields the empty NONE
         * path.
         */
        static String getPath(int mock_type) {
            switch (mock_type) {
                case MOCK_OK: return OK.path;
                case MOCK_NG: return NG.path;
                default: return NONE.path;
            }
        }
    }

    HttpGetScanBarcodeConversion.Api api(Context context, int mock_type, Retrofit retrofit) {
        // Both percentages are zeroed so every mocked call succeeds at the network level and
        // returns the asset as read.
        NetworkBehavior behavior = NetworkBehavior.create();

        //通信失敗は0%
        behavior.setFailurePercent(0);
        //エラーレスポンスは0%
        behavior.setErrorPercent(0);

        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();

        HttpGetScanBarcodeConversionResp resp = readAs(context, mock_type);

        //モックのサービスを生成
        BehaviorDelegate<HttpGetScanBarcodeConversion.Api> delegate = mockRetrofit.create(HttpGetScanBarcodeConversion.Api.class);
        // With MOCK_NONE or a null context, resp is null, and the call returns an empty body. The
        // caller then treats that as failure.
        return delegate.returningResponse(resp);
    }

    private static HttpGetScanBarcodeConversionResp readAs(Context context, int mock_type) {
        if(context == null) return null;
        String path = Type.getPath(mock_type);
        // Checked so a MOCK_NONE type never tries to open an asset.
        if(TextUtils.isEmpty(path)) return null;

        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpGetScanBarcodeConversionResp> adapter = moshi.adapter(HttpGetScanBarcodeConversionResp.class);
        try {
            return adapter.fromJson(ReadTextUtility.readTextFileFromAssets(context, path, false));
        } catch (IOException e) {
            // An IOException from parsing aborts with a RuntimeException instead of reaching the
            // listener as a failure.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
