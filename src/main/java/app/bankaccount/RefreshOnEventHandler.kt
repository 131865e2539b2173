package app.bankaccount

import kotlin.jvm.internal.Lambda

class RefreshOnEventHandler(private val viewModel: BankAccountViewModel2) : Lambda<Unit>(1), (no.b_2) -> Unit {
    /**
     * Always true, so loading is shown on every subscription.
     */
    private val shouldRefresh = true

    override fun invoke(subscription: no.b_2) {
        if (shouldRefresh) {
            viewModel.showLoading()
        }
    }
}
