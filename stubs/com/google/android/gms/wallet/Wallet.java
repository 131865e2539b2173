// Stand-in for com.google.android.gms.wallet.Wallet (play-services-wallet, not served): the members the Google Pay screen calls.
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {
    private Wallet() {}

    /**
     * Its client fails every call with API_NOT_CONNECTED, unlike the real one.
     */
    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient(activity, options);
    }

    public static final class WalletOptions {
        public final int environment;

        WalletOptions(Builder builder) { environment = builder.environment; }

        public static final class Builder {
            private int environment = 3;

            public Builder setEnvironment(int environment) { this.environment = environment; return this; }

            public WalletOptions build() { return new WalletOptions(this); }
        }
    }
}
