/*
 * Stores the registration's storeDesignatedCode as the verification code, or an empty string when
 * it is missing, for later steps to use. It then switches the chain to fetching the customer
 * access token.
 */
package app.cardpayment

import app.log.Logger
import app.payment.model.Registration
import io.reactivex.rxjava3.core.Single

internal class RegistrationCodeHandler(
    private val viewModel: CardRegisterViewModel
) : (Registration) -> Single<String> {
    override fun invoke(value: Registration): Single<String> {
        Logger.logVerbose("Registration code = ${value.result?.storeDesignatedCode}")
        viewModel.verificationCode =
            value.result?.storeDesignatedCode?:""
        return viewModel.cardManager.getCustomerAccessToken()
    }
}
