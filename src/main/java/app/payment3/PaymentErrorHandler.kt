/*
 * Converts an error from the payment screen into an error event holding a message resource and
 * emits it.
 */
package app.payment3

import app.dormetor.ErrorEvent
import app.payment.BaseViewModel

class PaymentErrorHandler(private val viewModel: PaymentViewModel) :
        (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.emitError(ErrorEvent(BaseViewModel.errorMessageRes(error)))
    }
}
