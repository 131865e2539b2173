/*
 * Holds the product-detail response that Moshi maps from JSON, whether it comes from a network
 * body, an error body parsed through parseJsonString, or an app asset loaded through from. isValid
 * accepts an OK status with all ten result fields present, or an NG status with a six-character
 * code and a message of at most 128 characters. getProductId is the only getter that applies the
 * OK-and-valid check. The other result getters guard only against a missing result, and the error
 * code lookup guards only against a missing error.
 */
package com.norvovel.membership;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

/**
 商品情報のレスポンス
 */
public class HttpApiProductsResp  {

    private static final String ERROR_DATA_NOT_FOUND = "S20102";

    /**
     * These field names are the JSON keys that Moshi's reflective adapter matches.
     */
    String status;
    String api_version;
    String timestamp;
    Result result;
    Error error;

    static HttpApiProductsResp from(Context context, String path) {
        if(context == null) { return null; }

        final String jsonStr = ReadTextUtility.readTextFileFromAssets(context, path, false);

        return parseJsonString(jsonStr);
    }

    public boolean isValid() {
        if (isStatusOK() && result != null && result.isValid()) {
            return true;
        } else if (isStatusNG() && error != null && error.isValid()) {
            return true;
        }
        return false;
    }

    private boolean isStatusOK() {
        return "OK".equals(status);
    }
    public boolean isStatusNG() {
        return "NG".equals(status);
    }

    String getProductId() {
        // An OK response missing any one result field yields an empty id, while the other getters
        // still return whatever is present.
        return (isStatusOK() && result != null && result.isValid()) ? result.product_id : "";
    }
    String getPriceGroupSeq() {
        // Returns the field as parsed, which is null when its key was absent; an empty string
        // comes back only when result itself is missing.
        return result != null ? result.price_group_seq : "";
    }
    public String getImageUrl() {
        return result != null ? result.product_image_url : "";
    }
    String getSkuId() {
        return result != null ? result.sku_id : "";
    }
    String getPluCode() {
        return result != null ? result.plu_code : "";
    }
    String getProductName() {
        return result != null ? result.product_name : "";
    }
    String getColorName() {
        return result != null ? result.color_name : "";
    }
    String getColorDisplayCode() {
        return result != null ? result.color_display_code : "";
    }
    String getSizeName() {
        return result != null ? result.size_name : "";
    }
    String getSizeDisplayCode() {
        return result != null ? result.size_display_code : "";
    }

    private String getErrorCode() {
        // Unlike isValid, this does not require NG status or a six-character code, so any error
        // object with a matching code counts.
        return error != null ? error.code : "";
    }
    public boolean isErrorDataNotFound() {
        return ERROR_DATA_NOT_FOUND.equals(getErrorCode());
    }

    public static String toJsonString(HttpApiProductsResp resp) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiProductsResp> adapter = moshi.adapter(HttpApiProductsResp.class);
        final String jsonStr = adapter.toJson(resp);

        // Moshi writes null as the text null; mapping that to a Java null lets the mock fall back
        // to an empty body.
        return "null".equals(jsonStr) ? null : jsonStr;
    }

    /**
     * HttpApiProducts parses error bodies with this method. An IOException from the adapter gives
     * null.
     */
    public static HttpApiProductsResp parseJsonString(String jsonStr) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiProductsResp> adapter = moshi.adapter(HttpApiProductsResp.class);

        try {
            return adapter.fromJson(jsonStr);
        } catch (IOException e) {
            // nop
        }
        return null;
    }

    static class Result  implements Serializable {
        private static final long serialVersionUID = 47692850806359873L;

        String product_id;
        String product_image_url;
        String price_group_seq;
        String sku_id;
        String plu_code;
        String product_name;
        String color_name;
        String color_display_code;
        String size_name;
        String size_display_code;

        /**
         * Each of the ten fields must be non-null, but an empty string still passes.
         */
        private boolean isValid() {
            return product_id != null && product_image_url != null &&
                price_group_seq != null && sku_id != null &&
                plu_code != null && product_name != null &&
                color_name != null && color_display_code != null &&
                size_name != null && size_display_code != null;
        }
    }

    static class Error  implements Serializable {
        private static final long serialVersionUID = -6904744477836788127L;

        String code;
        String message;

        private boolean isValid() {
            return code != null && code.length() == 6 &&
                    message != null && 128 >= message.length();
        }
    }
}
