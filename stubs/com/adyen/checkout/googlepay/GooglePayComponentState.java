// Stand-in for com.adyen.checkout.googlepay.GooglePayComponentState (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay;

import com.google.android.gms.wallet.PaymentData;

public class GooglePayComponentState {
    private final boolean isValid;
    private final PaymentData paymentData;

    public GooglePayComponentState(boolean isValid, PaymentData paymentData) {
        this.isValid = isValid;
        this.paymentData = paymentData;
    }

    public boolean isValid() { return isValid; }
    public PaymentData getPaymentData() { return paymentData; }
}
