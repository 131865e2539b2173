/*
 * Holds one favorites API answer as Moshi reads it, with each field name used as its JSON key. It
 * also turns raw JSON text, such as an error body, into that form.
 */
package com.norvovel.schemes;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;

class HttpApiFavoriteResp {
    String status;
    String timestamp;
    String api_version;
    Result result;

    static class Result {
        List<ResultData> data;
        List<ResultError> errors;
        ResultMeta meta;
    }

    static class ResultData {
        String l2_id;
        String store_id;
        String style_id;
        Long timestamp;
        Long create_timestamp;
        Boolean is_representative;
    }

    static class ResultError {
        String detail;
        String pointer;
    }

    static class ResultMeta {
        Long count;
        Long total_pages;
    }

    /**
     * A new Moshi instance and adapter are built on every call. Both IO errors and data mismatches
     * give null, so callers must handle a null result.
     */
    public static HttpApiFavoriteResp parseJsonString(String jsonString) {
        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<HttpApiFavoriteResp> jsonAdapter = moshi.adapter(HttpApiFavoriteResp.class);
        try {
            return jsonAdapter.fromJson(jsonString);
        } catch (IOException | JsonDataException e) {
            return null;
        }
    }
}
