// Stand-in for com.adyen.checkout.components.util.CheckoutCurrency (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.components.util;

import com.adyen.checkout.core.exception.CheckoutException;

/** ISO 4217 currencies the checkout knows, with their minor-unit digits. */
public enum CheckoutCurrency {
    AUD(2), CAD(2), CHF(2), CNY(2), EUR(2), GBP(2), HKD(2), IDR(0), INR(2), JPY(0), KRW(0),
    MYR(2), PHP(2), RUB(2), SGD(2), THB(2), TWD(2), USD(2), VND(0), AED(2);

    private final int fractionDigits;

    CheckoutCurrency(int fractionDigits) { this.fractionDigits = fractionDigits; }

    public int getFractionDigits() { return fractionDigits; }

    public static boolean isSupported(String currencyCode) {
        for (CheckoutCurrency currency : values()) {
            if (currency.name().equals(currencyCode)) return true;
        }
        return false;
    }

    public static CheckoutCurrency find(String currencyCode) {
        for (CheckoutCurrency currency : values()) {
            if (currency.name().equals(currencyCode)) return currency;
        }
        throw new CheckoutException("Currency " + currencyCode + " not supported");
    }
}
