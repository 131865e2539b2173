/*
 * An Rx Action that runs one of three view model steps chosen by actionId: 0 hides loading, 1
 * clears qrCodeLoading, and any other id reloads the payment accounts.
 */
package app.paycard

internal class ViewModelRunnable(
    private val viewModel: PaymentCardViewModel,
    private val actionId: Int,
) : io.reactivex.rxjava3.functions.Action {

    override fun run() {
        when (actionId) {
            0 -> viewModel.hideLoading()
            1 -> {
                viewModel.qrCodeLoading.set(false)
                timber.log.Timber.d("[PaymentCardViewModel] getPaymentQrCode refreshed")
            }
            else -> viewModel.fetchPaymentAccounts()
        }
    }
}
