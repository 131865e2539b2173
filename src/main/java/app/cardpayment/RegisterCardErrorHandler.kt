/*
 * Clears the loading flag and emits an error event carrying the message resource chosen for the
 * throwable.
 */
package app.cardpayment

import app.dormetor.ErrorEvent
import app.payment.BaseViewModel

internal class RegisterCardErrorHandler(
    private val viewModel: CardRegisterViewModel
) : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        viewModel.isLoading.set(false)
        viewModel.emitError(ErrorEvent(BaseViewModel.errorMessageRes(value)))
    }
}
