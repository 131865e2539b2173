/*
 * Produces a canned implementation of the access-token API. The mock type picks a JSON asset,
 * which is parsed into a response, and Retrofit's mock module returns that response from every
 * post call. MOCK_NONE, or any unknown type, maps to an empty path and therefore to a null
 * response.
 */
package com.norvovel.auth;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public class HttpApiGetAccessTokenMock {

  static final int MOCK_NONE = 0;
  static final int MOCK_OK = 1;
  static final int MOCK_NG = 2;

  enum Type {
    NONE(""), OK("mock/auth/GetAccessToken/OK.json"), NG("mock/auth/GetAccessToken/NG.json");

    Type(String path) {
      this.path = path;
    }

    static String getPath(int type) {
      switch (type) {
        case MOCK_OK:
          return OK.path;
        case MOCK_NG:
          return NG.path;
        case MOCK_NONE:
        default:
          return NONE.path;
      }
    }

    final String path;
  }

  HttpApiGetAccessToken.Api post(Context context, int mockType, Retrofit retrofit) {
    NetworkBehavior behavior = NetworkBehavior.create();
    // Zero failure and error percentages make every mocked call deliver the canned response;
    // NetworkBehavior's simulated delay still applies.
    behavior.setFailurePercent(0);
    behavior.setErrorPercent(0);
    MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();

    HttpApiGetAccessTokenResp resp = readAs(context, mockType);
    return mockRetrofit.create(HttpApiGetAccessToken.Api.class)
        .returningResponse(resp);
  }

  private static HttpApiGetAccessTokenResp readAs(Context context, int mockType) {
    String path = Type.getPath(mockType);
    // An empty path, from MOCK_NONE or an unknown type, gives a null body, which sendGetRequest
    // then retries.
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    return HttpApiGetAccessTokenResp.from(context, path);
  }
}
