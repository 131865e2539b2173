/*
 * Builds a Uri from a base URL and optionally adds the order-history value under the "_" query
 * key. getDate supplies a compact timestamp string. A null or empty base URL yields Uri.EMPTY.
 */
package com.norvovel.utilities;

import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderHistoryURLBuilder {
    private final static String KEY_DUMMY_PARAM = "_";

    private String mOrderHistory;

    private String mBaseUrl;

    public OrderHistoryURLBuilder(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public OrderHistoryURLBuilder setOrderHistory(String orderHistory) {
        mOrderHistory = orderHistory;
        return this;
    }

    public Uri build() {
        if (mBaseUrl == null || mBaseUrl.isEmpty()) {
            return Uri.EMPTY;
        }

        Uri.Builder builder = Uri.parse(mBaseUrl).buildUpon();
        // With no value set, the base URL is returned with no parameter added.
        if (mOrderHistory != null)
            builder.appendQueryParameter(KEY_DUMMY_PARAM, mOrderHistory);

        return builder.build();
    }

    public static String getDate() {
        // Produces four digits of year, then two digits each for month, day, hour, minute and
        // second, with no separators, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN);
        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
