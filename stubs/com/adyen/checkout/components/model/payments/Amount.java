// Stand-in for com.adyen.checkout.components.model.payments.Amount (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.components.model.payments;

/** An amount in minor units of its ISO 4217 currency. */
public class Amount {
    private String currency;
    private long value;

    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public long getValue() { return value; }
    public void setValue(long value) { this.value = value; }
    public void setValue(int value) { this.value = value; }
}
