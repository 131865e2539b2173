package app.bankaccount

import kotlin.jvm.internal.Lambda
import payment.PaymentDataManager

class FetchTokenLambda(private val viewModel: BankAccountViewModel2) : Lambda<Any?>(1), (String) -> Any? {
    /**
     * The incoming token is not used; a fresh customer access token is requested with fixed
     * arguments.
     */
    override fun invoke(token: String): Any? {
        return viewModel.manager.getCustomerAccessToken(
            true
        )
    }
}
