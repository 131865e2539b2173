/*
 * Posts an access-token request to the authentication server using Retrofit with Moshi, and
 * reports the parsed response to a listener. newArgs builds the argument bundle. When the bundle
 * carries a mock type, sendGetRequest swaps the real API for a canned response from
 * HttpApiGetAccessTokenMock. The call is enqueued through a retrying wrapper: an empty body
 * triggers a retry, and onFinallyFailure reaches the listener as onFailure.
 */
package com.norvovel.auth;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.norvovel.utilities.OkHttpClientWithTimeout;
import com.norvovel.utilities.Retrofit2CallWithRetry;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class HttpApiGetAccessToken {

  public interface Listener {
    void onSuccess(HttpApiGetAccessTokenResp resp);

    void onFailure();
  }

  private static final String ASENTA_API_URL = "https://auth-api.example";
  private static final String ASENTA_API_PATH = "/api/2.0/auth/access_token";

  public HttpApiGetAccessToken() {
  }

  /**
   * Public callers get a bundle without the mock key, so the real endpoint is used.
   */
  public static Bundle newArgs() {
    return newArgs(HttpApiGetAccessTokenMock.MOCK_NONE);
  }

  static Bundle newArgs(int mockType) {
    Bundle args = new Bundle();
    // The key is written only for a real mock type, so containsKey alone tells sendGetRequest
    // whether to mock.
    if (mockType != HttpApiGetAccessTokenMock.MOCK_NONE) {
      args.putInt(KEY_MOCK_TYPE, mockType);
    }
    return args;
  }

  public void sendGetRequest(final Context context, Bundle args, final Listener listener) {

    // A new Retrofit instance and HTTP client are built for every request.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(ASENTA_API_URL)
        .addConverterFactory(MoshiConverterFactory.create()) // Serialize/Deserializeにmoshiを使うよ
        // answers on the main thread, as Retrofit's Android platform gives them
        .callbackExecutor(context.getMainExecutor())
        .client(OkHttpClientWithTimeout.newInstance())
        .build();

    Api api = retrofit.create(Api.class);

    // The mock API is built on this same Retrofit instance, so it keeps the same converter and
    // callback executor.
    if (args.containsKey(KEY_MOCK_TYPE)) {
      // モック
      api = createMock(context, args, retrofit);
    }

    // The request body is filled in from the context and Memory at send time.
    Call<HttpApiGetAccessTokenResp> call = api.post(new HttpApiGetAccessTokenReq(context));
    call.enqueue(
        new Retrofit2CallWithRetry<HttpApiGetAccessTokenResp>(call) {
          @Override
          public void onResponse(
              @NonNull Call<HttpApiGetAccessTokenResp> call,
              @NonNull Response<HttpApiGetAccessTokenResp> response) {
            HttpApiGetAccessTokenResp resp = response.body();
            // A null body, which Retrofit gives for unsuccessful HTTP statuses, is retried rather
            // than reported.
            if (resp == null) {
              retry(call);
              return;
            }
            listener.onSuccess(resp);
          }

          @Override
          protected void onFinallyFailure(Call<HttpApiGetAccessTokenResp> call, Throwable t) {
            listener.onFailure();
          }
        });
  }

  private Api createMock(Context context, Bundle args, Retrofit retrofit) {
    // Falls back to MOCK_NONE if the key is absent.
    int mockType = args.getInt(KEY_MOCK_TYPE, HttpApiGetAccessTokenMock.MOCK_NONE);
    return new HttpApiGetAccessTokenMock()
        .post(context, mockType, retrofit);
  }

  private static final String KEY_MOCK_TYPE = "mock_type";

  /**
   * Package-private so that HttpApiGetAccessTokenMock can build a mock implementation of the same
   * endpoint.
   */
  interface Api {
    @POST(ASENTA_API_PATH)
    Call<HttpApiGetAccessTokenResp> post(@Body HttpApiGetAccessTokenReq req);
  }
}
