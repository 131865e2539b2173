/*
 * Moshi model of the barcode conversion response, with result describing the product and error
 * describing a failure; fields bind to JSON keys of the same name.
 */
package com.norvovel.scan;

import android.content.Context;
import android.support.annotation.Nullable;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public class HttpGetScanBarcodeConversionResp {

    String status;
    String api_version;
    Result result;
    /**
     * A non-null error makes HttpGetScanBarcodeConversion report onFailure even on a 2xx status.
     */
    Error error;
    String timestamp;

    static HttpGetScanBarcodeConversionResp from(Context context, String path) {
        // A null context yields null without reading the asset.
        if(context == null) return null;

        String json = ReadTextUtility.readTextFileFromAssets(context, path, false);
        return parseJsonString(json);
    }

    @Nullable
    public static HttpGetScanBarcodeConversionResp parseJsonString(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpGetScanBarcodeConversionResp> adapter = moshi.adapter(HttpGetScanBarcodeConversionResp.class);
        try {
            // Malformed JSON that raises an IOException yields null instead of throwing.
            return adapter.fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    static class Result {
        String price_group_seq;
        String product_id;
        String product_name;
        String color_name;
        String size_name;
    }

    static class Error {
        String code;
        String message;
    }
}
