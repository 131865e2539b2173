package app.bankaccount

import app.dormetor.ErrorEvent
import app.payment.BaseViewModel

/**
 * A failed input information fetch is reported with a retry that runs the whole fetch again.
 */
internal class InputInformationErrorHandler(private val viewModel: BankAccountViewModel2) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.emitError(ErrorEvent(BaseViewModel.errorMessageRes(error), FetchInputInfoAction(viewModel)))
    }
}
