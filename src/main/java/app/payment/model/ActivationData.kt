package app.payment.model

import ng.JsonName

/**
 * The JSON key "uqpayLinkedPaymentType" is bound to linkedPaymentType; dPayInformation defaults to
 * null, so it may be omitted.
 */
data class ActivationData(
    @JsonName("uqpayLinkedPaymentType") private val linkedPaymentType: String?,
    @JsonName("paymentMethodId") private val paymentMethodId: String?,
    @JsonName("paymentCreditCardInformation") private val cardInfo: PaymentCreditCardInformation?,
    @JsonName("registeredBankAccountInformation") private val bankAccountInfo: RegisteredBankAccountInformation?,
    @JsonName("dPayInformation") private val dPayInformation: DPayInformation? = null
)
