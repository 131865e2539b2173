/*
 * Maps an access token emission to a customer access token request, passing true to
 * getCustomerAccessToken.
 */
package app.bankaccount

import io.reactivex.rxjava3.core.Single
import kotlin.jvm.internal.Lambda
import payment.PaymentDataManager

class FetchTokenLambda(private val viewModel: BankAccountViewModel2) : Lambda<Single<String>>(1), (String) -> Single<String> {
    override fun invoke(token: String): Single<String> {
        return viewModel.manager.getCustomerAccessToken(
            true
        )
    }
}
