// Stand-in for com.adyen.checkout.googlepay.model.TransactionInfoModel (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionInfoModel {
    private String currencyCode;
    private String countryCode;
    private String totalPriceStatus;
    private String totalPrice;

    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public void setTotalPriceStatus(String totalPriceStatus) { this.totalPriceStatus = totalPriceStatus; }
    public void setTotalPrice(String totalPrice) { this.totalPrice = totalPrice; }

    JSONObject toJson() throws JSONException {
        return new JSONObject()
                .putOpt("currencyCode", currencyCode)
                .putOpt("countryCode", countryCode)
                .putOpt("totalPriceStatus", totalPriceStatus)
                .putOpt("totalPrice", totalPrice);
    }
}
