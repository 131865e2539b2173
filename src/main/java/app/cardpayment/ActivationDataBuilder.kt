package app.cardpayment

import app.log.Logger
import app.payment.model.ActivationData
import app.payment.model.CreditCardRegistrationResult
import app.payment.model.PaymentCreditCardInformation

internal class ActivationDataBuilder(
    private val viewModel: CardRegisterViewModel
) : (CreditCardRegistrationResult) -> Any {
    override fun invoke(value: CreditCardRegistrationResult): Any {
        viewModel.cardManager.run {
            val ccrr = value
            val paymentMethodId = ccrr.paymentMethodId
            // The card number field carries the verification code, not the typed card number.
            val cardNumber = viewModel.verificationCode
            val maskedNumber = ccrr.maskedNumber
            // The slash is removed, so "12/34" becomes "1234".
            val cardExpirationDate = viewModel.expiryDate.value?.replace("/","")
            val cardholderName = viewModel.cardholderName.value
            // Only the exact string "1" counts as consent.
            val isConsent = ccrr.consentFlag == "1"
            val cdd = PaymentCreditCardInformation(
                cardNumber, maskedNumber, cardExpirationDate, cardholderName, isConsent)
            val ad = ActivationData("CREDIT_CARD", paymentMethodId, cdd, null)
            Logger.logVerbose("ActivationData : $ad")
            return activatePayment(ad, true)
        }
    }
}
