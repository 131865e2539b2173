// Stand-in for com.adyen.checkout.googlepay.model.GooglePayPaymentMethodModel (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A CARD payment method with its allowed networks and the Adyen gateway tokenization. */
public class GooglePayPaymentMethodModel {
    private String type;
    private List<String> allowedCardNetworks;
    private String gatewayMerchantId;

    public void setType(String type) { this.type = type; }
    public void setAllowedCardNetworks(List<String> allowedCardNetworks) { this.allowedCardNetworks = allowedCardNetworks; }
    public void setGatewayMerchantId(String gatewayMerchantId) { this.gatewayMerchantId = gatewayMerchantId; }

    JSONObject toJson() throws JSONException {
        JSONObject parameters = new JSONObject()
                .put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .putOpt("allowedCardNetworks", allowedCardNetworks == null ? null : new JSONArray(allowedCardNetworks));
        JSONObject tokenization = new JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", new JSONObject().put("gateway", "adyen").putOpt("gatewayMerchantId", gatewayMerchantId));
        return new JSONObject().putOpt("type", type).put("parameters", parameters).put("tokenizationSpecification", tokenization);
    }
}
