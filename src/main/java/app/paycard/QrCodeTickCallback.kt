/*
 * On each tick, reloads the unlocked state while the fragment is inactive, then forces a QR fetch.
 */
package app.paycard

internal class QrCodeTickCallback(
    private val fragment: PayCardFragment,
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        if (!fragment.isActive) {
            fragment.viewModel.loadQrCodeUnlockedState()
        }
        fragment.viewModel.fetchPaymentQrCode(forceUpdate = true)
    }
}
