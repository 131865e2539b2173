/*
 * Discards the access token string it receives and starts a credit card registration by calling
 * registerCreditCard with true.
 */
package app.cardpayment

import app.payment.model.Registration
import io.reactivex.rxjava3.core.Single

internal class RequestAccessTokenAction(
    private val viewModel: CardRegisterViewModel
) : (String) -> Single<Registration> {
    override fun invoke(value: String): Single<Registration> = viewModel.cardManager.registerCreditCard(true)
}
