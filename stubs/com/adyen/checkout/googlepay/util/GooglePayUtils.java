// Stand-in for com.adyen.checkout.googlepay.util.GooglePayUtils (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay.util;

import com.adyen.checkout.googlepay.model.GooglePayParams;
import com.adyen.checkout.googlepay.model.GooglePayPaymentMethodModel;
import com.google.android.gms.wallet.Wallet;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class GooglePayUtils {
    /** Google Pay prices: a dot and two decimals, whatever the device locale. */
    public static final DecimalFormat PAY_PRICE_FORMAT = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

    private GooglePayUtils() {}

    public static Wallet.WalletOptions createWalletOptions(GooglePayParams params) {
        return new Wallet.WalletOptions.Builder().setEnvironment(params.getGooglePayEnvironment()).build();
    }

    public static GooglePayPaymentMethodModel createGooglePayPaymentMethodModel(GooglePayParams params) {
        GooglePayPaymentMethodModel model = new GooglePayPaymentMethodModel();
        model.setType("CARD");
        model.setAllowedCardNetworks(params.getAllowedCardNetworks());
        model.setGatewayMerchantId(params.getGatewayMerchantId());
        return model;
    }
}
