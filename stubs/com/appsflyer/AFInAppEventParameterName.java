// Stand-in for the AppsFlyer SDK's event parameter names (com.appsflyer:af-android-sdk).
package com.appsflyer;

public final class AFInAppEventParameterName {
    public static final String CONTENT_TYPE = "af_content_type";
    public static final String CONTENT_ID = "af_content_id";
    public static final String REVENUE = "af_revenue";
    public static final String PRICE = "af_price";
    public static final String QUANTITY = "af_quantity";
    public static final String CURRENCY = "af_currency";
    public static final String ORDER_ID = "af_order_id";
}
