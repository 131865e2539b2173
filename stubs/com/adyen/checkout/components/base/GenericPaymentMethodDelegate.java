// Stand-in for com.adyen.checkout.components.base.GenericPaymentMethodDelegate (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.components.base;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

public class GenericPaymentMethodDelegate {
    private final PaymentMethod paymentMethod;

    public GenericPaymentMethodDelegate(PaymentMethod paymentMethod) { this.paymentMethod = paymentMethod; }

    public PaymentMethod getPaymentMethod() { return paymentMethod; }
}
