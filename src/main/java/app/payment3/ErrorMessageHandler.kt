/*
 * Passes any Throwable to the card list view model as an ErrorEvent that holds the message
 * resource chosen by BaseViewModel.errorMessageRes.
 */
package app.payment3

import app.dormetor.ErrorEvent
import app.payment.BaseViewModel
import kotlin.jvm.functions.Function1

class ErrorMessageHandler(val viewModel: PaymentCardListViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.emitError(ErrorEvent(BaseViewModel.errorMessageRes(error)))
    }
}
