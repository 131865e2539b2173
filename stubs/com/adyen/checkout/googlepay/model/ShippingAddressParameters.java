// Stand-in for com.adyen.checkout.googlepay.model.ShippingAddressParameters (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ShippingAddressParameters {
    private List<String> allowedCountryCodes;
    private boolean phoneNumberRequired;

    public List<String> getAllowedCountryCodes() { return allowedCountryCodes; }
    public void setAllowedCountryCodes(List<String> allowedCountryCodes) { this.allowedCountryCodes = allowedCountryCodes; }
    public boolean isPhoneNumberRequired() { return phoneNumberRequired; }
    public void setPhoneNumberRequired(boolean phoneNumberRequired) { this.phoneNumberRequired = phoneNumberRequired; }

    JSONObject toJson() throws JSONException {
        return new JSONObject()
                .putOpt("allowedCountryCodes", allowedCountryCodes == null ? null : new JSONArray(allowedCountryCodes))
                .put("phoneNumberRequired", phoneNumberRequired);
    }
}
