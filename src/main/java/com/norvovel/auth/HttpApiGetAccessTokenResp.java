/*
 * Holds the server's access-token reply as parsed by Moshi: a result carrying the two tokens or an
 * error carrying a code, plus status, version and timestamp. The field names must match the JSON
 * keys, so renaming a field breaks parsing. from reads a bundled asset for mock responses, and
 * parseJsonString turns JSON text into an instance, returning null when parsing fails.
 */
package com.norvovel.auth;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

@SuppressWarnings("unused")
public class HttpApiGetAccessTokenResp implements Serializable {

  private static final long serialVersionUID = 2881723334967194692L;

  String status;
  String api_version;
  String timestamp;
  Result result;
  Error error;

  public static class Result {
    public String getAccessToken() {
      return access_token;
    }

    public String getRefreshToken() {
      return refresh_token;
    }

    String access_token;
    String refresh_token;
  }

  public static class Error {
    public String getCode() {
      return code;
    }

    String code;
    String message;
  }

  static HttpApiGetAccessTokenResp from(Context context, String path) {
    if (context == null) {
      return null;
    }
    // A null context returns null before any asset is read.
    return parseJsonString(ReadTextUtility.readTextFileFromAssets(context, path, false));
  }

  public static HttpApiGetAccessTokenResp parseJsonString(String json) {
    // Builds a new Moshi per call, whose reflective adapter fills these package-private fields.
    Moshi moshi = new Moshi.Builder().build();
    JsonAdapter<HttpApiGetAccessTokenResp> adapter =
        moshi.adapter(HttpApiGetAccessTokenResp.class);
    try {
      // JSONをパースしてインスタンス化
      return adapter.fromJson(json);
    } catch (IOException e) {
      // Malformed JSON, which Moshi reports as an IOException, yields null, and callers treat null
      // like an empty response.
      return null;
    }
  }

  public String getTimeStamp() {
    return timestamp;
  }

  public Result getResult() {
    return result;
  }

  public Error getError() {
    return error;
  }
}
