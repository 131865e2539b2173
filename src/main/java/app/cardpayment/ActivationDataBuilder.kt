/*
 * Turns a successful card registration result into a payment activation request. It combines
 * server fields with the form's current expiry date and holder name. The Completable it returns is
 * the last step of the RegisterCardAction chain.
 */
package app.cardpayment

import app.log.Logger
import app.payment.model.ActivationData
import app.payment.model.CreditCardRegistrationResult
import app.payment.model.PaymentCreditCardInformation
import io.reactivex.rxjava3.core.Completable

internal class ActivationDataBuilder(
    private val viewModel: CardRegisterViewModel
) : (CreditCardRegistrationResult) -> Completable {
    override fun invoke(value: CreditCardRegistrationResult): Completable {
        viewModel.cardManager.run {
            val paymentMethodId = value.paymentMethodId
            val cardNumber = viewModel.verificationCode
            val maskedNumber = value.maskedNumber
            // Slashes are stripped from the expiry date, and the value stays null when the field
            // holds null.
            val cardExpirationDate = viewModel.expiryDate.get()?.replace("/","")
            val cardholderName = viewModel.cardholderName.get()
            // Consent is true only when limitType is exactly the string "1"; any other value, null
            // included, gives false.
            val isConsent = value.limitType == "1"
            val cardInformation = PaymentCreditCardInformation(
                cardNumber, maskedNumber, cardExpirationDate, cardholderName, isConsent)
            val activationData = ActivationData("CREDIT_CARD", paymentMethodId, cardInformation, null)
            Logger.logVerbose("ActivationData : $activationData")
            return activatePayment(activationData, true)
        }
    }
}
