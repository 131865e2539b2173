package app.cardpayment

import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate
import payment.CreditCardRegistration

internal class CreditCardRegistrar(
    private val viewModel: CardRegisterViewModel,
    private val delegate: CSPAccountCreditDelegate
) : (String) -> Any {
    override fun invoke(value: String): Any {
        viewModel.cardManager.run {
            // Missing field values are passed as empty strings, never null.
            val cardNumber = viewModel.cardNumber.value ?: ""
            val cardExpirationDate = viewModel.expiryDate.value ?: ""
            val cardSecurityCode = viewModel.securityCode.value ?: ""
            val cardholderName = viewModel.cardholderName.value ?: ""
            // The token from the step before is passed to the card registration call.
            return cspHelper.registerCard(value)
                .flatMap(CreditCardRegistration(
                    this, cardNumber, cardExpirationDate, cardSecurityCode, cardholderName,delegate))
        }
    }
}
