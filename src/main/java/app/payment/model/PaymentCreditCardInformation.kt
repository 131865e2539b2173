package app.payment.model

import ng.JsonName

/**
 * Card details as sent in JSON; all fields are nullable, so a missing key becomes null rather than
 * a parse failure.
 */
data class PaymentCreditCardInformation(
    @JsonName("storecardDesignatedCode") private val storecardDesignatedCode: String?,
    @JsonName("maskedCreditCardNo") private val maskedCreditCardNo: String?,
    @JsonName("creditCardExpiryDate") private val creditCardExpiryDate: String?,
    @JsonName("creditCardHolder") private val creditCardHolder: String?,
    @JsonName("isAuthenticated") private val isAuthenticated: Boolean?
)
