// Stand-in for com.google.android.gms.wallet.PaymentDataRequest (play-services-wallet, not served): the members the Google Pay screen calls.
package com.google.android.gms.wallet;

/** A Google Pay payment data request, held as its JSON. */
public final class PaymentDataRequest {
    public String json;

    public String toJson() { return json; }
}
