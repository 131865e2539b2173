package app.cardpayment

import oo.a_2

internal class DelayedViewModelAction(
    private val viewModel: CardRegisterViewModel,
    private val type: Int
) : a_2 {
    // Type 0 fetches the access token, any other type hides the progress indicator
    override fun run() = when(type) {
        0 -> viewModel.fetchAccessToken()
        else -> viewModel.progressSubject.onNext(false)
    }
}
