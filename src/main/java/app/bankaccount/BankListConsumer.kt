package app.bankaccount

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Shows loading when the bank list request starts; DeferredCookieAction hides it at the end.
 */
internal class BankListConsumer(private val viewModel: BankAccountViewModel3) : (Disposable) -> Unit {
    override fun invoke(subscription: Disposable) {
        viewModel.showLoading()
    }
}
