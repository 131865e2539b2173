package app.cardpayment

import app.log.Logger
import app.payment.model.Registration

internal class RegistrationCodeHandler(
    private val viewModel: CardRegisterViewModel
) : (Registration) -> Any {
    override fun invoke(value: Registration): Any {
        Logger.logVerbose("Registration code = ${value.result?.storeDesignatedCode}")
        viewModel.verificationCode =
            value.result?.storeDesignatedCode?:""
        return viewModel.cardManager.getCustomerAccessToken()
    }
}
