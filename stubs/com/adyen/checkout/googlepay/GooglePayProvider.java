// Stand-in for com.adyen.checkout.googlepay.GooglePayProvider (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay;

import android.app.Application;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

/**
 * Google Pay readiness is asked of Google Play services' wallet, which is not here: the answer
 * is always "not available" (the screen then closes with its unavailable result).
 */
public final class GooglePayProvider {
    public void isAvailable(Application application, PaymentMethod paymentMethod, GooglePayConfiguration configuration,
                            ComponentAvailableCallback<GooglePayConfiguration> callback) {
        callback.onAvailabilityResult(false, paymentMethod, configuration);
    }
}
