/*
 * Logs each member ID and acts only when it differs from the stored one. It then stores the ID and
 * refetches the payment QR code.
 */
package app.paycard

import app.log.Logger

internal class MemberIdChangeHandler(private val viewModel: PaymentCardViewModel) :
        (String) -> Unit {
    override fun invoke(param: String) {
        Logger.logVerbose("PaymentCardViewModel::getMemberId : ." + param + ".")
        // A repeated ID triggers no refetch.
        if (param != viewModel.memberId.get()) {
            viewModel.memberId.set(param)
            viewModel.fetchPaymentQrCode(true)
        }
    }
}
