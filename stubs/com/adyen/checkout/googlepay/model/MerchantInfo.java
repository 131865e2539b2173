// Stand-in for com.adyen.checkout.googlepay.model.MerchantInfo (Adyen Checkout Android 4.x, not served): the type the
// Google Pay request carries; GooglePayParams gives none.
package com.adyen.checkout.googlepay.model;

import org.json.JSONObject;

public class MerchantInfo {
    JSONObject toJson() {
        return new JSONObject();
    }
}
