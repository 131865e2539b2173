/*
 * Builds a mock HttpGetGeofenceConfig.Api that answers each request with a config read from a
 * bundled JSON asset chosen by mock type. The network behavior is set so that the mock injects no
 * failures or errors of its own.
 */
package com.norvovel.shop_mode;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

/**
 * GetGeofenceConfigのモック
 */
public class HttpGetGeofenceConfigMock {

    /**
     * Only MOCK_OK and MOCK_NG map to asset files; MOCK_NONE and any other value map to the empty
     * NONE path.
     */
    static final int MOCK_NONE = 0; // 使用しない
    static final int MOCK_OK = 1; // OK用レスポンスを返す
    static final int MOCK_NG = 2; // NGレスポンスを返す

    /**
     * リクエスト
     *
     * @param context  コンテキスト
     * @param mockType モックタイプ
     * @param retrofit リトロフィット
     * @return APIインスタンス
     */
    HttpGetGeofenceConfig.Api get(Context context,
                                               int mockType,
                                               Retrofit retrofit) {

        // モック動作設定
        NetworkBehavior behavior = NetworkBehavior
                .create();
        behavior.setFailurePercent(0); // 失敗の発生率をコントロールできる
        behavior.setErrorPercent(0); // ネットワークエラーの発生率をコントロールできる

        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        BehaviorDelegate<HttpGetGeofenceConfig.Api> delegate = mockRetrofit.create(HttpGetGeofenceConfig.Api.class);
        // For an unmapped type this is null and becomes the mocked body, which
        // HttpGetGeofenceConfig then treats as missing and retries.
        HttpGetGeofenceConfigResp resp = Type.readAs(context, mockType);

        return delegate.returningResponse(resp);
    }

    enum Type {

        NONE(""),
        OK("mock/shop_mode/GetGeofenceConfig/OK.json"),
        NG("mock/shop_mode/GetGeofenceConfig/NG.json");

        private final String path;

        Type(String path) {
            this.path = path;
        }

        static String getPath(int mockType) {
            switch (mockType) {
                case MOCK_OK:
                    return OK.path;
                case MOCK_NG:
                    return NG.path;
                default:
                    return NONE.path;
            }
        }

        private static HttpGetGeofenceConfigResp readAs(Context context, int mock_type) {
            String path = getPath(mock_type);
            // An empty path means there is no asset to read, so null is returned without calling
            // from.
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            return HttpGetGeofenceConfigResp.from(context, path);
        }
    }
}
