/*
 * Stores the registration's bank account code in the view model, then switches to fetching a
 * customer access token.
 */
package app.bankaccount

import app.log.Logger
import app.payment.model.Registration
import io.reactivex.rxjava3.core.Single

class RegistrationCodeHandler(private val viewModel: BankAccountViewModel2) : (Registration) -> Single<String> {

    override fun invoke(registration: Registration): Single<String> {
        Logger.logVerbose("Registration code = ${registration.result?.registeredBankAccountCode}")

        // A missing code becomes an empty string; RegisterResultHandler later reads this value.
        viewModel.bankName = registration.result?.registeredBankAccountCode ?: ""
        return viewModel.manager.getCustomerAccessToken()
    }

}
