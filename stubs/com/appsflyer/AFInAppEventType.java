// Stand-in for the AppsFlyer SDK's event names (com.appsflyer:af-android-sdk).
package com.appsflyer;

public final class AFInAppEventType {
    public static final String LOGIN = "af_login";
    public static final String SEARCH = "af_search";
    public static final String CONTENT_VIEW = "af_content_view";
    public static final String ADD_TO_WISH_LIST = "af_add_to_wishlist";
    public static final String ADD_TO_CART = "af_add_to_cart";
    public static final String PURCHASE = "af_purchase";
}
