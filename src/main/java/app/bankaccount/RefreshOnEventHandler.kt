/*
 * Calls the view model's showLoading when a subscription starts; it is used as a doOnSubscribe
 * callback.
 */
package app.bankaccount

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Lambda

class RefreshOnEventHandler(private val viewModel: BankAccountViewModel2) : Lambda<Unit>(1), (Disposable) -> Unit {
    private val shouldRefresh = true

    override fun invoke(subscription: Disposable) {
        if (shouldRefresh) {
            viewModel.showLoading()
        }
    }
}
