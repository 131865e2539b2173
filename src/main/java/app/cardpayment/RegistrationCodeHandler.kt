package app.cardpayment

import app.log.Logger
import app.payment.model.Registration

internal class RegistrationCodeHandler(
    private val viewModel: CardRegisterViewModel
) : (Registration) -> Any {
    override fun invoke(value: Registration): Any {
        Logger.logVerbose("Registration code = ${value.getResult()?.storecardDesignatedCode}")
        viewModel.verificationCode =
            value.getResult()?.storecardDesignatedCode?:""
        return viewModel.cardManager.getCustomerAccessToken()
    }
}
