package viewmodel

import app.cardpayment.CardRegisterViewModel
import io.reactivex.rxjava3.functions.Action

/**
 * Finally action of the card registration CardFormBinding starts; runs on success and on error
 * and undoes the busy state the request set (type 0: loading indicator and isLoading flag).
 */
class RegisterFinallyAction(
    private val viewModel: CardRegisterViewModel,
    private val type: Int
) : Action {
    override fun run() {
        when (type) {
            0 -> {
                viewModel.hideLoading()
                viewModel.isLoading.set(false)
            }
        }
    }
}
