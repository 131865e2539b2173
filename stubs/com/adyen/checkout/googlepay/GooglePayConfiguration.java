// Stand-in for com.adyen.checkout.googlepay.GooglePayConfiguration (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay;

import android.content.Context;

import com.adyen.checkout.components.model.payments.Amount;
import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

public final class GooglePayConfiguration {
    private final Locale shopperLocale;
    private final Environment environment;
    private final String countryCode;
    private final int googlePayEnvironment;
    private final Amount amount;

    GooglePayConfiguration(Builder builder) {
        shopperLocale = builder.shopperLocale;
        environment = builder.environment;
        countryCode = builder.countryCode;
        googlePayEnvironment = builder.googlePayEnvironment;
        amount = builder.amount;
    }

    public Locale getShopperLocale() { return shopperLocale; }
    public Environment getEnvironment() { return environment; }
    public String getCountryCode() { return countryCode; }
    public int getGooglePayEnvironment() { return googlePayEnvironment; }
    public Amount getAmount() { return amount; }

    public static final class Builder {
        private Locale shopperLocale;
        private Environment environment = Environment.TEST;
        private String countryCode;
        /**
         * Stays fixed whatever setEnvironment picks; the library derives test or production from
         * the Adyen environment when unset.
         */
        private int googlePayEnvironment = 3;
        private Amount amount;

        /**
         * Ignores the context and uses the JVM default locale; the library reads the locale from
         * the context.
         */
        public Builder(Context context) { shopperLocale = Locale.getDefault(); }

        public Builder setShopperLocale(Locale shopperLocale) { this.shopperLocale = shopperLocale; return this; }
        public Builder setEnvironment(Environment environment) { this.environment = environment; return this; }
        public Builder setCountryCode(String countryCode) { this.countryCode = countryCode; return this; }
        public Builder setGooglePayEnvironment(int googlePayEnvironment) { this.googlePayEnvironment = googlePayEnvironment; return this; }
        public Builder setAmount(Amount amount) { this.amount = amount; return this; }

        public GooglePayConfiguration build() { return new GooglePayConfiguration(this); }
    }
}
