// Stand-in for com.adyen.checkout.googlepay.model.ShippingAddressParameters (Adyen Checkout Android 4.x, not served): the
// type the Google Pay request carries; GooglePayParams gives none.
package com.adyen.checkout.googlepay.model;

import org.json.JSONObject;

public class ShippingAddressParameters {
    JSONObject toJson() {
        return new JSONObject();
    }
}
