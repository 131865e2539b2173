// Stand-in for com.adyen.checkout.googlepay.model.GooglePayParams (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay.model;

import com.adyen.checkout.components.model.payments.Amount;
import com.adyen.checkout.googlepay.GooglePayConfiguration;

import java.util.Arrays;
import java.util.List;

/** What one Google Pay request is built from: the configuration plus the gateway merchant and card networks. */
public class GooglePayParams {
    private final GooglePayConfiguration configuration;
    private final String gatewayMerchantId;
    private final List<String> availableCardNetworks;

    public GooglePayParams(GooglePayConfiguration configuration, String serverGatewayMerchantId, List<String> availableCardNetworksFromApi) {
        this.configuration = configuration;
        this.gatewayMerchantId = serverGatewayMerchantId;
        this.availableCardNetworks = availableCardNetworksFromApi != null ? availableCardNetworksFromApi
                : Arrays.asList("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA");
    }

    public int getGooglePayEnvironment() { return configuration.getGooglePayEnvironment(); }
    public String getGatewayMerchantId() { return gatewayMerchantId; }
    public List<String> getAllowedCardNetworks() { return availableCardNetworks; }
    public Amount getAmount() { return configuration.getAmount(); }
    public String getTotalPriceStatus() { return "FINAL"; }
    public String getCountryCode() { return configuration.getCountryCode(); }
    public MerchantInfo getMerchantInfo() { return null; }
    public boolean isEmailRequired() { return false; }
    public boolean isShippingAddressRequired() { return false; }
    public ShippingAddressParameters getShippingAddressParameters() { return null; }
}
