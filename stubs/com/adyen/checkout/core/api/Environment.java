// Stand-in for com.adyen.checkout.core.api.Environment (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.core.api;

/** The Adyen backend the component talks to. */
public final class Environment {
    public static final Environment TEST = new Environment("https://checkoutshopper-test.adyen.com/checkoutshopper/");
    public static final Environment EUROPE = new Environment("https://checkoutshopper-live.adyen.com/checkoutshopper/");

    private final String baseUrl;

    private Environment(String baseUrl) { this.baseUrl = baseUrl; }

    public String getBaseUrl() { return baseUrl; }
}
