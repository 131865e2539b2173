/*
 * Builds a mock HttpApiGetBarcode.Api whose calls answer with a reply read from a bundled JSON
 * asset chosen by an int mock type. getPath maps MOCK_OK and MOCK_NG to their asset paths and any
 * other number to an empty path, for which readAs yields null.
 */
package com.norvovel.auth;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public class HttpApiGetBarcodeMock {

    static final int MOCK_NONE = 0;
    static final int MOCK_OK = 1;
    static final int MOCK_NG = 2;

    enum Type {
        NONE(""),
        OK("mock/auth/GetBarcode/OK.json"),
        NG("mock/auth/GetBarcode/NG.json");

        private final String path;
        Type(String path) {
            this.path = path;
        }

        static String getPath(int type){
            switch(type){
                case MOCK_OK:
                    return OK.path;
                case MOCK_NG:
                    return NG.path;
            }
            return NONE.path;
        }
    }

    HttpApiGetBarcode.Api get(Context context, int type, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // With failure and error rates at zero the mock never fails or returns an HTTP error, so
        // even the NG asset arrives as a successful body rather than through errorBody. Only the
        // delay stays at the library default.
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();

        HttpApiGetBarcodeResp response = readAs(context, type);
        BehaviorDelegate<HttpApiGetBarcode.Api> delegate = mockRetrofit.create(HttpApiGetBarcode.Api.class);
        return delegate.returningResponse(response);
    }

    private static HttpApiGetBarcodeResp readAs(Context context, int type) {
        String path = Type.getPath(type);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return HttpApiGetBarcodeResp.from(context, path);
    }

}
