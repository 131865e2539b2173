// Stand-in for com.adyen.checkout.googlepay.model.MerchantInfo (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantInfo {
    private String merchantName;

    JSONObject toJson() throws JSONException {
        return new JSONObject().putOpt("merchantName", merchantName);
    }
}
