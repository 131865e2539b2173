package viewmodel

import app.cardpayment.CardRegisterViewModel
import kotlin.jvm.functions.Function1

/**
 * Subscribe hook of the card registration CardFormBinding starts: shows the loading indicator
 * for as long as the request runs (RegisterFinallyAction hides it again).
 */
class RegisterSubscribeHandler(private val viewModel: CardRegisterViewModel) : Function1<Any?, Unit> {
    override fun invoke(subscription: Any?) {
        viewModel.showLoading()
    }
}
