package app.bankaccount

import app.payment.model.Registration
import io.reactivex.rxjava3.core.Single

/**
 * Asks the backend to open a bank account registration; the incoming access token is not used.
 */
class PrepareRegistrationLambda(private val viewModel: BankAccountViewModel2) : (String) -> Single<Registration> {
    override fun invoke(accessToken: String): Single<Registration> = viewModel.manager.registerBankAccount(true)
}
