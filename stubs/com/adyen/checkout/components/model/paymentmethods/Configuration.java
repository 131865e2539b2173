// Stand-in for com.adyen.checkout.components.model.paymentmethods.Configuration (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.components.model.paymentmethods;

public class Configuration {
    private String merchantId;
    private String gatewayMerchantId;

    public String getMerchantId() { return merchantId; }
    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
    public String getGatewayMerchantId() { return gatewayMerchantId; }
    public void setGatewayMerchantId(String gatewayMerchantId) { this.gatewayMerchantId = gatewayMerchantId; }
}
