/*
 * Builds a mock HttpApiUpdateAccessToken.Api whose post calls answer with a reply parsed from a
 * bundled JSON asset. Type.getPath turns MOCK_OK or MOCK_NG into an asset path and anything else
 * into an empty path, which readAs turns into a null reply.
 */
package com.norvovel.auth;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public class HttpApiUpdateAccessTokenMock {

    static final int MOCK_NONE = 0;
    static final int MOCK_OK = 1;
    static final int MOCK_NG = 2;

    enum Type {
        NONE(""),
        OK("mock/auth/UpdateAccessToken/OK.json"),
        NG("mock/auth/UpdateAccessToken/NG.json");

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

    HttpApiUpdateAccessToken.Api post(Context context, int type, Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        // Zero failure and error rates mean every mock call succeeds after the library's default
        // delay, with the chosen asset as its body.
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();

        HttpApiUpdateAccessTokenResp response = readAs(context, type);
        BehaviorDelegate<HttpApiUpdateAccessToken.Api> delegate = mockRetrofit.create(HttpApiUpdateAccessToken.Api.class);
        return delegate.returningResponse(response);
    }

    private static HttpApiUpdateAccessTokenResp readAs(Context context, int type) {
        String path = Type.getPath(type);
        // A null reply makes the mock call a success with no body, which HttpApiUpdateAccessToken
        // answers with a retry.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return HttpApiUpdateAccessTokenResp.from(context, path);
    }

}
