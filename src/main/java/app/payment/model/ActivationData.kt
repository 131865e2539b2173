/*
 * Activation payload as Gson maps it: linked payment type, method id, and nested card, bank
 * account or dPayInformation details.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass every field except dPayInformation, though each one accepts null.
 */
data class ActivationData(
    @SerializedName("uqpayLinkedPaymentType") private val linkedPaymentType: String?,
    @SerializedName("paymentMethodId") private val paymentMethodId: String?,
    @SerializedName("paymentCreditCardInformation") private val cardInfo: PaymentCreditCardInformation?,
    @SerializedName("registeredBankAccountInformation") private val bankAccountInfo: RegisteredBankAccountInformation?,
    @SerializedName("dPayInformation") private val dPayInformation: DPayInformation? = null
)
