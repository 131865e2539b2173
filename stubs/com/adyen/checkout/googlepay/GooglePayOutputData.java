// Stand-in for com.adyen.checkout.googlepay.GooglePayOutputData (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay;

import com.google.android.gms.wallet.PaymentData;

public class GooglePayOutputData {
    private final PaymentData paymentData;

    public GooglePayOutputData(PaymentData paymentData) { this.paymentData = paymentData; }

    public PaymentData getPaymentData() { return paymentData; }

    public boolean isValid() { return paymentData != null; }
}
