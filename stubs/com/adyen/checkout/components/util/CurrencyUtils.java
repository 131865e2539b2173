// Stand-in for com.adyen.checkout.components.util.CurrencyUtils (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.components.util;

public final class CurrencyUtils {
    public static final String TAG = "CurrencyUtils";

    private CurrencyUtils() {}
}
