/*
 * Builds Api implementations for HttpApiAnnouncement that answer from MockRetrofit instead of the
 * network. get picks the outcome by mock type: MOCK_FAILURE yields a call set to fail outright,
 * and every other value yields a successful answer whose body readAs parses from a JSON asset
 * chosen by Type.getPath. The NG files therefore arrive as ordinary successful bodies, not as HTTP
 * errors.
 */
package com.norvovel.membership;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

class HttpApiAnnouncementMock {

    static final int MOCK_NONE = 0;
    static final int MOCK_OK_001 = 1;
    static final int MOCK_OK_002 = 2;
    static final int MOCK_NG_001 = 3;
    static final int MOCK_NG_002 = 4;
    static final int MOCK_NG_003 = 5;
    static final int MOCK_NG_004 = 6;
    /**
     * Handled in get before any asset lookup, so it never reaches Type.getPath through the success
     * path.
     */
    static final int MOCK_FAILURE = -1;

    /**
     * Each constant pairs with the MOCK_ int of the same suffix; NONE holds an empty path, which
     * means no file.
     */
    enum Type {
        // @formatter:off
        NONE  (""),
        OK_001("mock/membership/Announcement/OK_001.json"),
        OK_002("mock/membership/Announcement/OK_002.json"),
        NG_001("mock/membership/Announcement/NG_001.json"),
        NG_002("mock/membership/Announcement/NG_002.json"),
        NG_003("mock/membership/Announcement/NG_003.json"),
        NG_004("mock/membership/Announcement/NG_004.json");
        // @formatter:on

        @NonNull
        private final String path;

        Type(@NonNull String path) {
            this.path = path;
        }

        @NonNull
        static String getPath(int mockType) {
            switch (mockType) {
                case MOCK_OK_001:
                    return OK_001.path;
                case MOCK_OK_002:
                    return OK_002.path;
                case MOCK_NG_001:
                    return NG_001.path;
                case MOCK_NG_002:
                    return NG_002.path;
                case MOCK_NG_003:
                    return NG_003.path;
                case MOCK_NG_004:
                    return NG_004.path;
                // MOCK_NONE, MOCK_FAILURE and any unknown int map to the empty NONE path.
                default:
                    return NONE.path;
            }
        }
    }

    @NonNull
    HttpApiAnnouncement.Api get(@NonNull Context context, int mockType, @NonNull Retrofit retrofit) {
        switch (mockType) {
            case MOCK_FAILURE:
                return createFailureResponse(retrofit);
            default:
                return createSuccessResponse(context, mockType, retrofit);
        }
    }

    @NonNull
    HttpApiAnnouncement.Api createFailureResponse(@NonNull Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // With failure at 100 percent, every call made through the delegate fails with the
        // behavior's failure exception, so the callback's failure path runs instead of onResponse.
        behavior.setFailurePercent(100);
        behavior.setErrorPercent(0);
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        BehaviorDelegate<HttpApiAnnouncement.Api> delegate = mockRetrofit.create(HttpApiAnnouncement.Api.class);
        // This object is never delivered because the call always fails; it only satisfies
        // returningResponse.
        Response<?> resp = behavior.createErrorResponse();
        return delegate.returningResponse(resp);
    }

    @NonNull
    HttpApiAnnouncement.Api createSuccessResponse(@NonNull Context context, int mockType,
                                                  @NonNull Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // Zero failure and error percent override the behavior's default random failures, so the
        // asset body is always returned after the default simulated delay.
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
        BehaviorDelegate<HttpApiAnnouncement.Api> delegate = mockRetrofit.create(HttpApiAnnouncement.Api.class);
        HttpApiAnnouncementResp resp = readAs(context, mockType);
        return delegate.returningResponse(resp);
    }

    @Nullable
    private static HttpApiAnnouncementResp readAs(@NonNull Context context, int mockType) {
        String path = Type.getPath(mockType);
        // An empty path yields a null body, which sendRequest hands to retry like any empty
        // response. Example: mockType 9 hits the default branch, gets the NONE path and produces
        // null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return HttpApiAnnouncementResp.from(context, path);
    }
}
