// Stand-in for com.adyen.checkout.googlepay.GooglePayInputData (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay;

import com.google.android.gms.wallet.PaymentData;

public class GooglePayInputData {
    private PaymentData paymentData;

    public PaymentData getPaymentData() { return paymentData; }
    public void setPaymentData(PaymentData paymentData) { this.paymentData = paymentData; }
}
