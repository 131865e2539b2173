/*
 * Builds fake Api instances with Retrofit's mock module so the update flow can run without the
 * server. get sends MOCK_FAILURE to a behavior in which every call fails, and sends any other
 * number to a behavior with no failures that answers with a response read from a bundled asset
 * JSON. Type.getPath maps the MOCK_* numbers to asset paths. Numbers with no asset, MOCK_NONE
 * among them, produce a null response.
 */
package com.norvovel.update;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

class HttpApiForceUpdateV2Mock {
    static final int MOCK_NONE = 0;
    static final int MOCK_FORCE_OK = 1;
    static final int MOCK_OPTIONAL_OK = 2;
    static final int MOCK_MAINTENANCE_OK = 3;
    static final int MOCK_FAILURE = -1;

    HttpApiForceUpdateV2.Api get(Context context, int mockType, Retrofit retrofit) {
        // Only MOCK_FAILURE takes the failure branch; an unknown value such as 7 goes to the
        // success branch and yields a null body.
        if (mockType != MOCK_FAILURE) {
            return createSuccessResponse(context, mockType, retrofit);
        } else {
            return createFailureResponse(retrofit);
        }
    }

    private HttpApiForceUpdateV2.Api createFailureResponse(Retrofit retrofit) {
        // A failure percent of 100 makes each mock call end in the behavior's simulated network
        // failure, delivered to the failure callback rather than as an HTTP response.
        NetworkBehavior mock = NetworkBehavior.create();
        mock.setFailurePercent(100); // to return an error
        mock.setErrorPercent(0);
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(mock)
                .build();
        Response response = mock.createErrorResponse();
        return mockRetrofit.create(HttpApiForceUpdateV2.Api.class).returningResponse(response);
    }

    private HttpApiForceUpdateV2.Api createSuccessResponse(Context context, int mockType, Retrofit retrofit) {
        // With both percentages at zero, every call succeeds with the given body after the
        // behavior's simulated delay.
        NetworkBehavior mock = NetworkBehavior.create();
        mock.setFailurePercent(0);
        mock.setErrorPercent(0);
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(mock)
                .build();

        // A null resp is returned as a successful response with a null body, which sendRequest in
        // HttpApiForceUpdateV2 sends to retry.
        HttpApiForceUpdateV2Resp resp = readAs(context, mockType);
        return mockRetrofit.create(HttpApiForceUpdateV2.Api.class).returningResponse(resp);
    }

    private static HttpApiForceUpdateV2Resp readAs(Context context, int mockType) {
        String path = Type.getPath(mockType);

        // The empty NONE path marks types that have no asset file.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        return HttpApiForceUpdateV2Resp.from(context, path);
    }

    enum Type {
        NONE(""),
        FORCE("mock/update/GetForceUpdateV2/force_OK.json"),
        OPTIONAL("mock/update/GetForceUpdateV2/optional_OK.json"),
        MAINTENANCE("mock/update/GetForceUpdateV2/maintenance_OK.json");

        private final String path;

        Type(String path) {
            this.path = path;
        }

        /**
         * Example: MOCK_OPTIONAL_OK (2) gives the optional_OK.json path, while 0 or -1 reach
         * default and give the empty path.
         */
        static String getPath(int mockType) {
            switch (mockType) {
                case MOCK_FORCE_OK:
                    return Type.FORCE.path;

                case MOCK_OPTIONAL_OK:
                    return Type.OPTIONAL.path;

                case MOCK_MAINTENANCE_OK:
                    return Type.MAINTENANCE.path;

                default:
                    return Type.NONE.path;
            }
        }
    }
}
