package app.cardpayment

import io.reactivex.rxjava3.functions.Action

internal class DelayedViewModelAction(
    private val viewModel: CardRegisterViewModel,
    private val type: Int
) : Action {
    // Type 0 fetches the access token, any other type hides the progress indicator
    override fun run() { when(type) {
        0 -> viewModel.fetchAccessToken()
        else -> viewModel.isLoading.set(false)
    } }
}
