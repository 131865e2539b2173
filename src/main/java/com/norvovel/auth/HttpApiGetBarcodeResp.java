/*
 * Holds the parsed barcode reply: status fields plus optional result and error objects, filled by
 * Moshi from JSON. from reads a JSON asset for the mocks. parseJsonString parses a string for both
 * mock assets and HTTP error bodies, and the getters expose result and error.
 */
package com.norvovel.auth;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

public class HttpApiGetBarcodeResp implements Serializable{

    private static final long serialVersionUID = 5489935590497805913L;

    /**
     * Field names follow the JSON keys, because Moshi's reflective adapter matches keys to field
     * names.
     */
    String status;
    String api_version;
    String timestamp;

    Result result;
    Error error;

    static HttpApiGetBarcodeResp from(Context context, String path){
        // With no context no asset can be read, so the reply is null.
        if (context == null) {
            return null;
        }
        String json = ReadTextUtility.readTextFileFromAssets(context, path, false);
        return parseJsonString(json);
    }

    static HttpApiGetBarcodeResp parseJsonString(String json){
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiGetBarcodeResp> jsonAdapter = moshi.adapter(HttpApiGetBarcodeResp.class);
        try {
            return jsonAdapter.fromJson(json);
        }catch (IOException e){
            return null;
        }
    }

    public Result getResult() {
        return result;
    }

    public Error getError() {
        return error;
    }

    public static class Result{
        String barcode_data;
        String uid;
        String memberid;

        public String getBarcodeData() {
            return barcode_data;
        }

        public String getUid() {
            return uid;
        }

        public String getMemberId(){ return memberid; }
    }

    public static class Error{
        String code;
        String message;

        public String getCode() {
            return code;
        }
    }
}
