/*
 * Builds a mock HttpApiUserInfo.Api whose calls return a reply read from one of many bundled JSON
 * assets, chosen by an int scenario number. Each MOCK_ constant pairs with a Type value whose
 * asset file name carries the same digits, and Type.getPath(int) is the switch linking the two.
 * The mock get wires a zero-failure NetworkBehavior into MockRetrofit, and readAs turns the chosen
 * path into a parsed reply or null.
 */
package com.norvovel.auth;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

class HttpApiUserInfoMock {

    /**
     * MOCK_NONE never reaches this class through HttpApiUserInfo, since newArgs writes no mock key
     * for it. Here it would map to the empty path like any unmapped number.
     */
    static final int MOCK_NONE = 0;

    // 非ログイン
    static final int MOCK_OK_001_NON_LOGIN = 1;
    // アプリログイン
    static final int MOCK_OK_002_APP_LOGGEDIN = 2;
    // GDSログイン
    static final int MOCK_OK_003_GDS_LOGGEDIN = 3;
    // インセンティブ統合待ち
    static final int MOCK_OK_004_INCENTIVE_MERGE = 4;
    // インセンティブ統合済み
    static final int MOCK_OK_005_INCENTIVE_MERGED = 5;
    // 退会処理途中
    static final int MOCK_OK_006_APP_RESIGN_FAILURE = 6;
    // 退会済み
    static final int MOCK_OK_007_APP_RESIGNED = 7;

    // ランクシルバー
    static final int MOCK_OK_010_STAY_SILVER = 10;
    // ランクシルバー(境界値)
    static final int MOCK_OK_011_STAY_SILVER_BOUNDARY = 11;
    // ランクシルバーからゴールドへ昇格
    static final int MOCK_OK_012_FROM_SILVER_TO_GOLD = 12;
    // 上の境界値
    static final int MOCK_OK_013_FROM_SILVER_TO_GOLD_BOUNDARY = 13;
    // ランクシルバーからプラチナへ昇格
    static final int MOCK_OK_014_FROM_SILVER_TO_PLATINUM = 14;

    // ランクゴールド
    static final int MOCK_OK_020_NOT_SURE_TO_STAY_GOLD = 20;
    // ランクゴールド(境界値)
    static final int MOCK_OK_021_NOT_SURE_TO_STAY_GOLD_BOUNDARY = 21;
    // ランクゴールドからゴールドへ残留
    static final int MOCK_OK_022_STAY_GOLD = 22;
    // ランクゴールドからゴールドへ残留(境界値)
    static final int MOCK_OK_023_STAY_GOLD_BOUNDARY = 23;
    // ランクゴールドからプラチナへ昇格
    static final int MOCK_OK_024_FROM_GOLD_TO_PLATINUM = 24;

    // ランクプラチナ
    static final int MOCK_OK_030_NOT_SURE_TO_STAY_PLATINUM = 30;
    // ランクプラチナ(境界値)
    static final int MOCK_OK_031_NOT_SURE_TO_STAY_PLATINUM_BOUNDARY = 31;
    // ランクプラチナ残留
    static final int MOCK_OK_032_STAY_PLATINUM = 32;

    static final int MOCK_OK_040_OVER_AMOUNT_TO_NEXT = 40;

    // ポイント「0」確認用データ
    static final int MOCK_OK_050_ZERO_POINT = 50;
    // ポイント境界値確認用データ
    static final int MOCK_OK_051_POINT_BOUNDARY = 51;
    static final int MOCK_OK_052_OVER_POINT = 52;

    /**
     * Each NG constant's value equals the number in its name and asset file name. The mock still
     * delivers these replies as successful bodies, so they reach the listener through the body
     * path rather than through getErrorResponse.
     */
    static final int MOCK_NG_S10130 = 10130;
    static final int MOCK_NG_S10131 = 10131;
    static final int MOCK_NG_S99999 = 99999;
    /**
     * MOCK_FAILURE has no asset. getPath breaks out for it and returns the empty path, so the mock
     * call succeeds with a null body and HttpApiUserInfo retries it rather than receiving an HTTP
     * failure.
     */
    static final int MOCK_FAILURE = -1;

    /**
     * Each value holds the asset path that readAs passes to HttpApiUserInfoResp.from. NONE holds
     * the empty string used for numbers with no asset.
     */
    enum Type {
        NONE(""),
        OK_001_NON_LOGIN("mock/auth/GetUserInfo/OK_001.json"),
        OK_002_APP_LOGGEDIN("mock/auth/GetUserInfo/OK_002.json"),
        OK_003_GDS_LOGGEDIN("mock/auth/GetUserInfo/OK_003.json"),
        OK_004_INCENTIVE_MERGE("mock/auth/GetUserInfo/OK_004.json"),
        OK_005_INCENTIVE_MERGED("mock/auth/GetUserInfo/OK_005.json"),
        OK_006_APP_RESIGN_FAILURE("mock/auth/GetUserInfo/OK_006.json"),
        OK_007_APP_RESIGNED("mock/auth/GetUserInfo/OK_007.json"),
        OK_010_STAY_SILVER("mock/auth/GetUserInfo/OK_010.json"),
        OK_011_STAY_SILVER_BOUNDARY("mock/auth/GetUserInfo/OK_011.json"),
        OK_012_FROM_SILVER_TO_GOLD("mock/auth/GetUserInfo/OK_012.json"),
        OK_013_FROM_SILVER_TO_GOLD_BOUNDARY("mock/auth/GetUserInfo/OK_013.json"),
        OK_014_FROM_SILVER_TO_PLATINUM("mock/auth/GetUserInfo/OK_014.json"),
        OK_020_NOT_SURE_TO_STAY_GOLD("mock/auth/GetUserInfo/OK_020.json"),
        OK_021_NOT_SURE_TO_STAY_GOLD_BOUNDARY("mock/auth/GetUserInfo/OK_021.json"),
        OK_022_STAY_GOLD("mock/auth/GetUserInfo/OK_022.json"),
        OK_023_STAY_GOLD_BOUNDARY("mock/auth/GetUserInfo/OK_023.json"),
        OK_024_FROM_GOLD_TO_PLATINUM("mock/auth/GetUserInfo/OK_024.json"),
        OK_030_NOT_SURE_TO_STAY_PLATINUM("mock/auth/GetUserInfo/OK_030.json"),
        OK_031_NOT_SURE_TO_STAY_PLATINUM_BOUNDARY("mock/auth/GetUserInfo/OK_031.json"),
        OK_032_STAY_PLATINUM("mock/auth/GetUserInfo/OK_032.json"),
        OK_040_OVER_AMOUNT_TO_NEXT("mock/auth/GetUserInfo/OK_040.json"),
        OK_050_ZERO_POINT("mock/auth/GetUserInfo/OK_050.json"),
        OK_051_POINT_BOUNDARY("mock/auth/GetUserInfo/OK_051.json"),
        OK_052_OVER_POINT("mock/auth/GetUserInfo/OK_052.json"),
        NG_S10130("mock/auth/GetUserInfo/NG_S10130.json"),
        NG_S10131("mock/auth/GetUserInfo/NG_S10131.json"),
        NG_S99999("mock/auth/GetUserInfo/NG_S99999.json");

        private final String path;

        Type(String path) {
            this.path = path;
        }

        String getPath() {
            return path;
        }

        /**
         * The switch lists every constant except MOCK_NONE. MOCK_FAILURE and any number not
         * listed, such as 8 or 15, fall to NONE and get the empty path. For example, getPath(23)
         * returns "mock/auth/GetUserInfo/OK_023.json" through the OK_023_STAY_GOLD_BOUNDARY value.
         * Adding a scenario needs a constant, a Type value and a case here, or the new number
         * silently yields the empty path.
         */
        static String getPath(int type){
            switch(type){
                case MOCK_OK_001_NON_LOGIN:
                    return OK_001_NON_LOGIN.getPath();
                case MOCK_OK_002_APP_LOGGEDIN:
                    return OK_002_APP_LOGGEDIN.getPath();
                case MOCK_OK_003_GDS_LOGGEDIN:
                    return OK_003_GDS_LOGGEDIN.getPath();
                case MOCK_OK_004_INCENTIVE_MERGE:
                    return OK_004_INCENTIVE_MERGE.getPath();
                case MOCK_OK_005_INCENTIVE_MERGED:
                    return OK_005_INCENTIVE_MERGED.getPath();
                case MOCK_OK_006_APP_RESIGN_FAILURE:
                    return OK_006_APP_RESIGN_FAILURE.getPath();
                case MOCK_OK_007_APP_RESIGNED:
                    return OK_007_APP_RESIGNED.getPath();
                case MOCK_OK_010_STAY_SILVER:
                    return OK_010_STAY_SILVER.getPath();
                case MOCK_OK_011_STAY_SILVER_BOUNDARY:
                    return OK_011_STAY_SILVER_BOUNDARY.getPath();
                case MOCK_OK_012_FROM_SILVER_TO_GOLD:
                    return OK_012_FROM_SILVER_TO_GOLD.getPath();
                case MOCK_OK_013_FROM_SILVER_TO_GOLD_BOUNDARY:
                    return OK_013_FROM_SILVER_TO_GOLD_BOUNDARY.getPath();
                case MOCK_OK_014_FROM_SILVER_TO_PLATINUM:
                    return OK_014_FROM_SILVER_TO_PLATINUM.getPath();
                case MOCK_OK_020_NOT_SURE_TO_STAY_GOLD:
                    return OK_020_NOT_SURE_TO_STAY_GOLD.getPath();
                case MOCK_OK_021_NOT_SURE_TO_STAY_GOLD_BOUNDARY:
                    return OK_021_NOT_SURE_TO_STAY_GOLD_BOUNDARY.getPath();
                case MOCK_OK_022_STAY_GOLD:
                    return OK_022_STAY_GOLD.getPath();
                case MOCK_OK_023_STAY_GOLD_BOUNDARY:
                    return OK_023_STAY_GOLD_BOUNDARY.getPath();
                case MOCK_OK_024_FROM_GOLD_TO_PLATINUM:
                    return OK_024_FROM_GOLD_TO_PLATINUM.getPath();
                case MOCK_OK_030_NOT_SURE_TO_STAY_PLATINUM:
                    return OK_030_NOT_SURE_TO_STAY_PLATINUM.getPath();
                case MOCK_OK_031_NOT_SURE_TO_STAY_PLATINUM_BOUNDARY:
                    return OK_031_NOT_SURE_TO_STAY_PLATINUM_BOUNDARY.getPath();
                case MOCK_OK_032_STAY_PLATINUM:
                    return OK_032_STAY_PLATINUM.getPath();
                case MOCK_OK_040_OVER_AMOUNT_TO_NEXT:
                    return OK_040_OVER_AMOUNT_TO_NEXT.getPath();
                case MOCK_OK_050_ZERO_POINT:
                    return OK_050_ZERO_POINT.getPath();
                case MOCK_OK_051_POINT_BOUNDARY:
                    return OK_051_POINT_BOUNDARY.getPath();
                case MOCK_OK_052_OVER_POINT:
                    return OK_052_OVER_POINT.getPath();
                case MOCK_NG_S10130:
                    return NG_S10130.getPath();
                case MOCK_NG_S10131:
                    return NG_S10131.getPath();
                case MOCK_NG_S99999:
                    return NG_S99999.getPath();
                // Breaking here leaves MOCK_FAILURE to the final return below, the same outcome as
                // a number with no case.
                case MOCK_FAILURE:
                    break;
            }
            return NONE.getPath();
        }
    }

    HttpApiUserInfo.Api get(Context context, int type, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // Zero failure and error rates keep the mock from simulating network errors or HTTP error
        // codes. Only the library's default delay remains, so replies still arrive asynchronously
        // on the Retrofit callback executor.
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();

        // The reply is read and parsed once here, so every call made through the returned
        // interface returns that same object.
        HttpApiUserInfoResp response = readAs(context, type);
        BehaviorDelegate<HttpApiUserInfo.Api> delegate = mockRetrofit.create(HttpApiUserInfo.Api.class);
        // returningResponse ignores the call's arguments, including the Authorization header. It
        // wraps the reply, null or not, as a successful response.
        return delegate.returningResponse(response);
    }

    private static HttpApiUserInfoResp readAs(Context context, int type) {
        String path = Type.getPath(type);
        // An empty path means no asset, so the reply is null rather than the result of a failed
        // file read.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // from returns null when the context is null, which also gives a null reply.
        return HttpApiUserInfoResp.from(context, path);
    }
}
