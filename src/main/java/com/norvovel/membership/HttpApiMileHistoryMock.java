/*
 * Builds fake HttpApiMileHistory.Api instances on Retrofit's mock module, choosing behaviour from
 * an int scenario code. get routes each code to one of four builders: a network failure, an HTTP
 * 400 whose body is an asset's JSON written back out, a successful call whose body is an asset
 * parsed into HttpApiMileHistoryResp, or, for codes with no case, a successful call that reads an
 * asset whose name is built from the number. readAs and Type.getPath turn a code into an asset
 * path, and HttpApiMileHistoryResp.from does the reading and parsing. Each call creates its own
 * NetworkBehavior and MockRetrofit over the caller's Retrofit, so nothing is shared between calls.
 */
package com.norvovel.membership;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
class HttpApiMileHistoryMock {
    // Has no case in get, so it falls to the default branch and reads the asset built from 0,
    // mileage_Mile_History_NG_000.json; Type.getPath maps it to NONE's empty path.
    static final int MOCK_NONE      = 0;
    static final int MOCK_OK        = 1;
    // get sends this code to createErrorResponse, whose factory answers with HTTP 400 and the JSON
    // of NG.json.
    static final int MOCK_NG        = 2; // 5xx Server Error
    // Codes 3 to 6 map to the assets OK_002 to OK_005, so an asset's suffix is not the code's
    // value.
    static final int MOCK_OK_NUM1   = 3; // 取得Mileあり1件
    static final int MOCK_OK_NUM10  = 4; // 取得Mile10件
    static final int MOCK_OK_NUM100 = 5; // 取得Mile100件
    static final int MOCK_OK_NUM0   = 6; // 取得Mileなし0件
    // The NG_ codes run without a gap from 7 here to 30 at MOCK_NG_027, and each asset suffix is
    // the value minus 3, e.g. 7 reads NG_004.json; inserting a code earlier in this block would
    // shift every value after it.
    static final int MOCK_NG_004    = MOCK_OK_NUM0 + 1;  // 3xx Redirection
    static final int MOCK_NG_005    = MOCK_OK_NUM0 + 2;  // 4xx Client Error
    static final int MOCK_NG_006    = MOCK_OK_NUM0 + 3;  // 取得Mile以外
    static final int MOCK_NG_007    = MOCK_OK_NUM0 + 4;  // 無効なStatus
    static final int MOCK_NG_008    = MOCK_OK_NUM0 + 5;  // 無効なStatus（小文字）
    static final int MOCK_NG_009    = MOCK_OK_NUM0 + 6;  // statusフィールドなし
    static final int MOCK_NG_010    = MOCK_OK_NUM0 + 7;  // 無効なapi_version
    static final int MOCK_NG_011    = MOCK_OK_NUM0 + 8;  // api_versionフィールドなし
    static final int MOCK_NG_012    = MOCK_OK_NUM0 + 9;  // 無効な日時
    static final int MOCK_NG_013    = MOCK_OK_NUM0 + 10; // 無効な日時（過去）
    static final int MOCK_NG_014    = MOCK_OK_NUM0 + 11; // 無効な日時（未来）
    static final int MOCK_NG_015    = MOCK_OK_NUM0 + 12; // timestampフィールドなし
    static final int MOCK_NG_016    = MOCK_OK_NUM0 + 13; // 無効なerror
    static final int MOCK_NG_017    = MOCK_OK_NUM0 + 14; // 無効なerror.code
    // MOCK_NG_018 to MOCK_NG_027 (values 21 to 30) carry no description, but get still serves each
    // one through createSuccessResponse with its own NG_0xx asset.
    static final int MOCK_NG_018    = MOCK_OK_NUM0 + 15;
    static final int MOCK_NG_019    = MOCK_OK_NUM0 + 16;
    static final int MOCK_NG_020    = MOCK_OK_NUM0 + 17;
    static final int MOCK_NG_021    = MOCK_OK_NUM0 + 18;
    static final int MOCK_NG_022    = MOCK_OK_NUM0 + 19;
    static final int MOCK_NG_023    = MOCK_OK_NUM0 + 20;
    static final int MOCK_NG_024    = MOCK_OK_NUM0 + 21;
    static final int MOCK_NG_025    = MOCK_OK_NUM0 + 22;
    static final int MOCK_NG_026    = MOCK_OK_NUM0 + 23;
    static final int MOCK_NG_027    = MOCK_OK_NUM0 + 24;
    // The only negative code; get answers it with a network failure and reads no asset.
    static final int MOCK_FAILURE   = -1;

    // Every code from MOCK_OK through MOCK_NG_027 is served as a successful HTTP call, the NG_
    // scenarios included, so the fault each asset describes reaches the caller only in the body,
    // for checks such as HttpApiMileHistoryResp.isValid. Only MOCK_NG yields an HTTP error, and
    // only MOCK_FAILURE a transport failure.
    HttpApiMileHistory.Api get(Context context, int mockType, Retrofit retrofit) {
        switch (mockType) {
            case MOCK_FAILURE: {
                return createFailureResponse(retrofit);
            }
            case MOCK_NG: {
                return createErrorResponse(context, mockType, retrofit);
            }
            case MOCK_OK:
            case MOCK_OK_NUM1:
            case MOCK_OK_NUM10:
            case MOCK_OK_NUM100:
            case MOCK_OK_NUM0:
            case MOCK_NG_004:
            case MOCK_NG_005:
            case MOCK_NG_006:
            case MOCK_NG_007:
            case MOCK_NG_008:
            case MOCK_NG_009:
            case MOCK_NG_010:
            case MOCK_NG_011:
            case MOCK_NG_012:
            case MOCK_NG_013:
            case MOCK_NG_014:
            case MOCK_NG_015:
            case MOCK_NG_016:
            case MOCK_NG_017:
            case MOCK_NG_018:
            case MOCK_NG_019:
            case MOCK_NG_020:
            case MOCK_NG_021:
            case MOCK_NG_022:
            case MOCK_NG_023:
            case MOCK_NG_024:
            case MOCK_NG_025:
            case MOCK_NG_026:
            case MOCK_NG_027:{
                return createSuccessResponse(context, mockType, retrofit);
            }
            // Reached by MOCK_NONE and by any value outside -1 to 30; e.g. 31 reads
            // mileage_Mile_History_NG_031.json.
            default: {
                return createIllegalResponse(context, mockType, retrofit);
            }
        }
    }

    // A failure percent of 100 sends every call through the returned Api to onFailure with
    // NetworkBehavior's failure exception, and an error percent of 0 keeps the HTTP-error path
    // out; the default delay from NetworkBehavior.create stays in force.
    private HttpApiMileHistory.Api createFailureResponse(Retrofit retrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(100);
        behavior.setErrorPercent(0);
        final MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();
        final Response response = behavior.createErrorResponse();
        return mockRetrofit.create(HttpApiMileHistory.Api.class).returningResponse(response);
    }

    // An error percent of 100 with a failure percent of 0 makes every call deliver the error
    // factory's response instead of a body. The asset is read once here and captured by the
    // factory, which serialises it again each time it runs.
    private HttpApiMileHistory.Api createErrorResponse(Context context, int mockType, Retrofit retrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(100);
        // Goes through Type.getPath, so for MOCK_NG this is NG.json parsed into the response model
        // before it is written back out as JSON.
        final HttpApiMileHistoryResp resp = readAs(context, mockType);
        behavior.setErrorFactory(new Callable<Response<?>>() {
            @Override
            public Response<?> call() {
                final String content = resp.toJsonString();
                // A null JSON string becomes an empty body rather than reaching
                // ResponseBody.create as null.
                final ResponseBody body = ResponseBody.create(MediaType.parse("application/json"),
                    null != content ? content : "");
                // Always HTTP 400, whatever the asset holds; Retrofit leaves body() null for such
                // a response, and the JSON is available from errorBody().
                return Response.error(HttpURLConnection.HTTP_BAD_REQUEST, body);
            }
        });
        final MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();
        // createErrorResponse invokes the error factory right away, so it has to come after
        // setErrorFactory to pick up the 400 built above.
        final Response response = behavior.createErrorResponse();
        return mockRetrofit.create(HttpApiMileHistory.Api.class).returningResponse(response);
    }

    // With both percentages at 0, every call succeeds after the default delay and hands back the
    // parsed asset as its body.
    private HttpApiMileHistory.Api createSuccessResponse(Context context, int mockType, Retrofit retrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        final MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();
        // Every code that reaches this method has its own entry in Type.getPath, so readAs never
        // stops at its empty-path check here.
        final HttpApiMileHistoryResp success = readAs(context, mockType);
        return mockRetrofit.create(HttpApiMileHistory.Api.class).returningResponse(success);
    }

    // The asset name is zero-padded to three digits, e.g. 5 gives NG_005; Locale.US keeps the
    // digits ASCII.
    private HttpApiMileHistory.Api createIllegalResponse(Context context, int mockType, Retrofit retrofit) {
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        final MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();
        // The file name follows a different pattern from Type's paths and is read directly with
        // HttpApiMileHistoryResp.from instead of readAs, so there is no empty-path check on this
        // route.
        final HttpApiMileHistoryResp ng = HttpApiMileHistoryResp.from(context,
            String.format(Locale.US, "mock/membership/MileHistory/mileage_Mile_History_NG_%03d.json", mockType));
        return mockRetrofit.create(HttpApiMileHistory.Api.class).returningResponse(ng);
    }

    // Returns null when the code has no path (Type.NONE); otherwise returns whatever
    // HttpApiMileHistoryResp.from yields, which is also null for a null Context or for JSON whose
    // parse fails with an IOException.
    @Nullable private static HttpApiMileHistoryResp readAs(Context context, int mockType) {
        final String fileName = Type.getPath(mockType);
        if (TextUtils.isEmpty(fileName)) return null;
        return HttpApiMileHistoryResp.from(context, fileName);
    }

    // Holds one asset path per scenario; NONE's empty path is what readAs treats as having no
    // file.
    enum Type {
        NONE("")
        , OK("mock/membership/MileHistory/OK.json") // ok
        , NG("mock/membership/MileHistory/NG.json") // ng(5xx)
        , OK_NUM1  ("mock/membership/MileHistory/OK_002.json") // okで取得Mile1件
        , OK_NUM10 ("mock/membership/MileHistory/OK_003.json") // okで取得Mile10件
        , OK_NUM100("mock/membership/MileHistory/OK_004.json") // okで取得Mile100件
        , OK_NUM0  ("mock/membership/MileHistory/OK_005.json") // okだけどMileは取得していない
        , NG_004("mock/membership/MileHistory/NG_004.json") // 3xx
        , NG_005("mock/membership/MileHistory/NG_005.json") // 4xx
        , NG_006("mock/membership/MileHistory/NG_006.json") // 取得Mile以外
        , NG_007("mock/membership/MileHistory/NG_007.json") // 無効なStatus
        , NG_008("mock/membership/MileHistory/NG_008.json") // 無効なStatus（小文字）
        , NG_009("mock/membership/MileHistory/NG_009.json") // no status
        , NG_010("mock/membership/MileHistory/NG_010.json") // 無効なapi_version
        , NG_011("mock/membership/MileHistory/NG_011.json") // no api_version
        , NG_012("mock/membership/MileHistory/NG_012.json") // 無効な日時
        , NG_013("mock/membership/MileHistory/NG_013.json") // 無効な日時（過去）
        , NG_014("mock/membership/MileHistory/NG_014.json") // 無効な日時（未来）
        , NG_015("mock/membership/MileHistory/NG_015.json") // no timestamp
        , NG_016("mock/membership/MileHistory/NG_016.json") // 無効なerror
        , NG_017("mock/membership/MileHistory/NG_017.json") // 無効なerror.code
        , NG_018("mock/membership/MileHistory/NG_018.json")
        , NG_019("mock/membership/MileHistory/NG_019.json")
        , NG_020("mock/membership/MileHistory/NG_020.json")
        , NG_021("mock/membership/MileHistory/NG_021.json")
        , NG_022("mock/membership/MileHistory/NG_022.json")
        , NG_023("mock/membership/MileHistory/NG_023.json")
        , NG_024("mock/membership/MileHistory/NG_024.json")
        , NG_025("mock/membership/MileHistory/NG_025.json")
        , NG_026("mock/membership/MileHistory/NG_026.json")
        , NG_027("mock/membership/MileHistory/NG_027.json")
        ;

        private final String path;

        Type(String path) {
            this.path = path;
        }

        /**
         * Maps the MOCK_ ints to paths through explicit cases, not through ordinals, so the enum
         * order does not matter; MOCK_NONE, MOCK_FAILURE and any other unlisted value get NONE's
         * empty path.
         */
        static String getPath(int mockType) {
            switch (mockType) {
                case HttpApiMileHistoryMock.MOCK_OK: {
                    return OK.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG: {
                    return NG.path;
                }
                case HttpApiMileHistoryMock.MOCK_OK_NUM1: {
                    return OK_NUM1.path;
                }
                case HttpApiMileHistoryMock.MOCK_OK_NUM10: {
                    return OK_NUM10.path;
                }
                case HttpApiMileHistoryMock.MOCK_OK_NUM100: {
                    return OK_NUM100.path;
                }
                case HttpApiMileHistoryMock.MOCK_OK_NUM0: {
                    return OK_NUM0.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_004: {
                    return NG_004.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_005: {
                    return NG_005.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_006: {
                    return NG_006.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_007: {
                    return NG_007.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_008: {
                    return NG_008.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_009: {
                    return NG_009.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_010: {
                    return NG_010.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_011: {
                    return NG_011.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_012: {
                    return NG_012.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_013: {
                    return NG_013.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_014: {
                    return NG_014.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_015: {
                    return NG_015.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_016: {
                    return NG_016.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_017: {
                    return NG_017.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_018: {
                    return NG_018.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_019: {
                    return NG_019.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_020: {
                    return NG_020.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_021: {
                    return NG_021.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_022: {
                    return NG_022.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_023: {
                    return NG_023.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_024: {
                    return NG_024.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_025: {
                    return NG_025.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_026: {
                    return NG_026.path;
                }
                case HttpApiMileHistoryMock.MOCK_NG_027: {
                    return NG_027.path;
                }
                default: {
                    return NONE.path;
                }
            }
        }
    }
}
