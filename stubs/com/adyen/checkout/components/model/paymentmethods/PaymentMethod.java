// Stand-in for com.adyen.checkout.components.model.paymentmethods.PaymentMethod (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.components.model.paymentmethods;

import java.util.List;

public class PaymentMethod {
    private String name;
    private String type;
    private List<String> brands;
    private Configuration configuration;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public List<String> getBrands() { return brands; }
    public Configuration getConfiguration() { return configuration; }
}
