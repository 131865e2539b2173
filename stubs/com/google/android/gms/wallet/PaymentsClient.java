// Stand-in for com.google.android.gms.wallet.PaymentsClient (play-services-wallet, not served): the members the Google Pay screen calls.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The Google Pay client. Google Play services' wallet is not here: every call fails with
 * API_NOT_CONNECTED.
 */
public class PaymentsClient {
    private final Activity activity;
    private final Wallet.WalletOptions options;

    /** The feature a loadPaymentData call asks of Google Play services. */
    public static final Feature LOAD_PAYMENT_DATA_FEATURE = new Feature("wallet", 1L);

    /** The remote part of loadPaymentData: the wallet service is not here, so it fails. */
    public static <A extends Api.AnyClient, TResult> RemoteCall<A, TaskCompletionSource<TResult>> loadPaymentDataCall(PaymentDataRequest request) {
        return (client, source) -> source.setException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public <TResult> Task<TResult> doWrite(TaskApiCall<?, TResult> call) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
