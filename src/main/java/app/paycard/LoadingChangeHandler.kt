/*
 * Forwards each Boolean straight to the view model's setPaymentEnabled.
 */
package app.paycard

internal class LoadingChangeHandler(private val viewModel: PaymentCardViewModel) :
        (Boolean) -> Unit {
    override fun invoke(param: Boolean) {
        viewModel.setPaymentEnabled(param)
    }
}
