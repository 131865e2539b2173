package app.bankaccount

import app.dormetor.ErrorEvent
import app.payment.BaseViewModel
import io.reactivex.rxjava3.core.Completable

/**
 * Reports a failed bank list request with a retry that runs the request again, then hands the
 * error on.
 */
internal class BankErrorConsumer(private val viewModel: BankAccountViewModel3) : (Throwable) -> Completable {
    override fun invoke(error: Throwable): Completable {
        viewModel.emitError(ErrorEvent(BaseViewModel.errorMessageRes(error)) { viewModel.fetchBanks2() })
        return Completable.error(error)
    }
}
