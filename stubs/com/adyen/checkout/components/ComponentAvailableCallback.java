// Stand-in for com.adyen.checkout.components.ComponentAvailableCallback (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.components;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

public interface ComponentAvailableCallback<ConfigurationT> {
    void onAvailabilityResult(boolean isAvailable, PaymentMethod paymentMethod, ConfigurationT config);
}
