/*
 * Converts any error from the card list into an error event holding a message resource and emits
 * it.
 */
package app.payment3

import app.payment.BaseViewModel
import app.dormetor.ErrorEvent

class ErrorLogHandler(private val viewModel: PaymentCardListViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.emitError(ErrorEvent(BaseViewModel.errorMessageRes(error)))
    }
}
