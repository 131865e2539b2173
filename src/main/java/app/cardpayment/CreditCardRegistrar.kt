/*
 * Registers the card with the card helper using the customer access token passed in. It then hands
 * the result to CreditCardRegistration together with the form's card fields and the delegate.
 */
package app.cardpayment

import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate
import payment.CreditCardRegistration
import app.payment.model.CreditCardRegistrationResult
import io.reactivex.rxjava3.core.Single

internal class CreditCardRegistrar(
    private val viewModel: CardRegisterViewModel,
    private val delegate: CSPAccountCreditDelegate
) : (String) -> Single<CreditCardRegistrationResult> {
    override fun invoke(value: String): Single<CreditCardRegistrationResult> {
        viewModel.cardManager.run {
            // Form values are read when the chain reaches this step, not when it is built, and
            // null fields become empty strings.
            val cardNumber = viewModel.cardNumber.get() ?: ""
            val cardExpirationDate = viewModel.expiryDate.get() ?: ""
            val cardSecurityCode = viewModel.securityCode.get() ?: ""
            val cardholderName = viewModel.cardholderName.get() ?: ""
            // Inside run, this is the card manager that is passed on to CreditCardRegistration.
            return cspHelper.registerCard(value)
                .flatMap(CreditCardRegistration(
                    this, cardNumber, cardExpirationDate, cardSecurityCode, cardholderName,delegate)::invoke)
        }
    }
}
