/*
 * Models a mile-history API response that Moshi fills by field name, nested results and errors
 * included, and checks that response for consistency. Instances come from JSON text, either parsed
 * directly or read from an app asset, and toJsonString writes one back out. isValid works down the
 * tree: the top level picks result or error by status, and each nested class checks its own
 * required fields. TypeCode turns a history entry's type_code into display string resources.
 */
package com.norvovel.membership;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norvovel.R;
import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class HttpApiMileHistoryResp implements Serializable {
    private static final long serialVersionUID = -5597810341357736287L;

    private static final String TYPE_CODE_EXCHANGE = "1";
    private static final String TYPE_CODE_DONATION = "2";
    private static final String TYPE_CODE_OTHER = "";

    // These field names are also the JSON keys for Moshi's reflective adapter, so renaming one
    // changes the JSON that is expected.
    String status;
    String timestamp;
    String api_version;
    Error error;
    Result result;

    // Reads result without a null check; result is known to be non-null only after isValid has
    // returned true with status OK.
    public List<MileHistory> getMileHistory() {
        return result.mile_histories;
    }

    // Returns null for a null Context; otherwise the asset text goes to parseJsonString, which
    // gives null when Moshi reports an IOException.
    static HttpApiMileHistoryResp from(Context context, String fileName) {
        if (null == context) return null;
        final String content = ReadTextUtility.readTextFileFromAssets(context, fileName, false);
        return parseJsonString(content);
    }

    // Status must be exactly OK or NG, case-sensitive, so ok fails. OK needs a valid result and
    // ignores error, NG needs a valid error and ignores result, and timestamp and api_version are
    // not checked here.
    public boolean isValid() {
        if (isStatusOK()) {
            if (null == result) return false;
            if (!result.isValid()) return false;
        } else if (isStatusNG()) {
            if (null == error) return false;
            return error.isValid();
        } else {
            return false;
        }
        return true;
    }

    private boolean isStatusOK() {
        return "OK".equals(status);
    }

    public boolean isStatusNG() {
        return "NG".equals(status);
    }

    // formatName and formatProduct are string resource ids, with 0 where an entry has no such
    // text.
    public enum TypeCode {
        EXCHANGE(TYPE_CODE_EXCHANGE, R.string.membership_history_exchange_name, R.string.membership_history_exchange_product)
        , DONATION(TYPE_CODE_DONATION, R.string.membership_history_donation_name, 0)
        , OTHER(TYPE_CODE_OTHER, 0, 0);

        final String typeCode;
        final int formatName;
        final int formatProduct;

        TypeCode(String typeCode, int formatName, int formatProduct) {
            this.typeCode = typeCode;
            this.formatName = formatName;
            this.formatProduct = formatProduct;
        }

        public int getFormatName() {
            return formatName;
        }

        public int getFormatProduct() {
            return formatProduct;
        }

        /**
         * null and the empty string both give OTHER, while any other code, such as 3, throws
         * IllegalArgumentException; a Type that passed isValid holds only 1, 2 or the empty
         * string.
         */
        public static TypeCode from(String typeCode) {
            if (null == typeCode) return OTHER;
            switch (typeCode) {
                case TYPE_CODE_EXCHANGE:
                    return EXCHANGE;
                case TYPE_CODE_DONATION:
                    return DONATION;
                case TYPE_CODE_OTHER:
                    return OTHER;
                default:
                    throw new IllegalArgumentException("Invalid TypeCode: " + typeCode);
            }
        }
    }

    public static class MileHistory implements Serializable {
        private static final long serialVersionUID = 8691806197748283099L;

        String date;
        Long mile;
        Type type;

        public String getDate() {
            return date;
        }

        public Long getMile() {
            return mile;
        }

        public Type getType() {
            return type;
        }

        /**
         * Checks presence only; the format of the date text is not inspected.
         */
        private boolean isValid() {
            if (null == date) return false;
            if (null == mile) return false;
            if (null == type) return false;
            return type.isValid();
        }
    }

    static class Result implements Serializable {
        private static final long serialVersionUID = 9134584558556080576L;

        List<MileHistory> mile_histories;

        /**
         * An empty list passes, since the loop then has nothing to reject; a single bad entry
         * fails the whole result.
         */
        private boolean isValid() {
            if (null == mile_histories) return false;
            for (MileHistory mile_history : mile_histories) {
                if (!mile_history.isValid()) return false;
            }
            return true;
        }
    }

    static class Error implements Serializable {
        private static final long serialVersionUID = -3237011868974309562L;

        String code;
        String message;

        /**
         * code must be exactly 6 characters long; message may be empty but must not exceed 128, so
         * a length of 128 passes and 129 fails.
         */
        private boolean isValid() {
            if (null == code || code.length() != 6) return false;
            if (null == message || 128 < message.length()) return false;
            return true;
        }
    }

    public static class Type implements Serializable {
        private static final long serialVersionUID = 7892758636312300830L;

        String type_code;
        String type_name;
        TypeExchange type_exchange;
        TypeDonation type_donation;

        /**
         * Goes through TypeCode.from, so an unknown code throws here, whereas isValid only returns
         * false for it.
         */
        public TypeCode getTypeCode() {
            return TypeCode.from(type_code);
        }

        public String getTypeName() {
            return type_name;
        }

        public TypeExchange getTypeExchange() {
            return type_exchange;
        }

        public TypeDonation getTypeDonation() {
            return type_donation;
        }

        /**
         * The first check lets through only empty, null, 1 or 2. An empty code (OTHER) must carry
         * neither detail object, 1 needs a valid type_exchange and 2 a valid type_donation; null
         * passes the first check but matches none of the codes and ends false.
         */
        private boolean isValid() {
            if (!TextUtils.isEmpty(type_code)
                    && !TYPE_CODE_EXCHANGE.equals(type_code) && !TYPE_CODE_DONATION.equals(type_code)) return false;
            if (null == type_name) return false;
            if (TYPE_CODE_OTHER.equals(type_code))
                return null == type_exchange && null == type_donation;
            if (TYPE_CODE_EXCHANGE.equals(type_code))
                return null != type_exchange && type_exchange.isValid();
            if (TYPE_CODE_DONATION.equals(type_code))
                return null != type_donation && type_donation.isValid();
            return false;
        }
    }

    public static class TypeExchange implements Serializable {
        private static final long serialVersionUID = -1598110028150393798L;

        String store_name;
        String product_id;
        String product_name;
        String color_code;
        String color_name;
        String size;

        public String getStoreName() {
            return store_name;
        }

        public String getProductId() {
            return product_id;
        }

        public String getProductName() {
            return product_name;
        }

        public String getColorCode() {
            return color_code;
        }

        public String getColorName() {
            return color_name;
        }

        public String getSize() {
            return size;
        }

        /**
         * All six fields must be both non-null and non-empty.
         */
        private boolean isValid() {
            if (TextUtils.isEmpty(store_name)) return false;
            if (TextUtils.isEmpty(product_id)) return false;
            if (TextUtils.isEmpty(product_name)) return false;
            if (TextUtils.isEmpty(color_code)) return false;
            if (TextUtils.isEmpty(color_name)) return false;
            return !TextUtils.isEmpty(size);
        }
    }

    public static class TypeDonation implements Serializable {
        private static final long serialVersionUID = -8817213305944728980L;

        String donate_organization_name;

        public String getDonateOrganizationName() {
            return donate_organization_name;
        }

        private boolean isValid() {
            return !TextUtils.isEmpty(donate_organization_name);
        }
    }

    // Builds a fresh Moshi on each call and returns Java null in place of a literal null output.
    public String toJsonString() {
        final Moshi mt = new Moshi.Builder().build();
        final String content = mt.adapter(HttpApiMileHistoryResp.class).toJson(this);
        return "null".equals(content) ? null : content;
    }

    // Returns null when Moshi reports an IOException, which it raises for malformed JSON.
    public static @Nullable
    HttpApiMileHistoryResp parseJsonString(String json) {
        final Moshi mt = new Moshi.Builder().build();
        final JsonAdapter<HttpApiMileHistoryResp> adapter = mt.adapter(HttpApiMileHistoryResp.class);
        final HttpApiMileHistoryResp response;
        try {
            response = adapter.fromJson(json);
        } catch (IOException e) {
            return null;
        }
        return response;
    }
}
