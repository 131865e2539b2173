/*
 * Holds the parsed access-token reply: status fields, a timestamp, and optional result and error
 * objects carrying the new access token or an error code. Moshi fills it from JSON. from reads a
 * bundled asset for the mocks, and parseJsonString, which is public, parses a reply string.
 */
package com.norvovel.auth;

import android.content.Context;
import android.support.annotation.Nullable;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

public class HttpApiUpdateAccessTokenResp implements Serializable {

    private static final long serialVersionUID = 108740108748865881L;

    /**
     * Field names match the JSON keys because Moshi's reflective adapter binds keys to field
     * names.
     */
    @SuppressWarnings("unused")
    String status;
    @SuppressWarnings("unused")
    String api_version;
    String timestamp;
    @SuppressWarnings("unused")
    Result result;
    @SuppressWarnings("unused")
    Error error;

    static HttpApiUpdateAccessTokenResp from(Context context, String path){
        if (context == null) {
            return null;
        }
        String json = ReadTextUtility.readTextFileFromAssets(context, path, false);
        return parseJsonString(json);
    }

    @Nullable
    public static HttpApiUpdateAccessTokenResp parseJsonString(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiUpdateAccessTokenResp> jsonAdapter = moshi.adapter(HttpApiUpdateAccessTokenResp.class);
        try {
            return jsonAdapter.fromJson(json);
        }catch (IOException e){
            // Malformed JSON raises an IOException and yields null, matching the Nullable mark.
            return null;
        }
    }

    public String getTimeStamp(){
        return timestamp;
    }

    public Result getResult() {
        return result;
    }

    public Error getError() {
        return error;
    }

    public static class Result{
        String access_token;
        public String getAccessToken(){ return access_token; }
    }

    public static class Error{
        String code;
        String message;

        public String getCode() {
            return code;
        }
    }
}
