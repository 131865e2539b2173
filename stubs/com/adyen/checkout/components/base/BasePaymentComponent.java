// Stand-in for com.adyen.checkout.components.base.BasePaymentComponent (Adyen Checkout Android 4.x,
// not served): the base of payment components, here only its log tag.
package com.adyen.checkout.components.base;

import androidx.lifecycle.ViewModel;

public abstract class BasePaymentComponent extends ViewModel {
    public static final String TAG = "BasePaymentComponent";
}
