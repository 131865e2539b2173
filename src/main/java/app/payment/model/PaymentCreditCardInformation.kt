/*
 * Card details inside activation data as Gson maps them: designated code, masked number, expiry,
 * holder and an authentication flag.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so callers must pass all five.
 */
data class PaymentCreditCardInformation(
    @SerializedName("storecardDesignatedCode") private val storecardDesignatedCode: String?,
    @SerializedName("maskedCreditCardNo") private val maskedCreditCardNo: String?,
    @SerializedName("creditCardExpiryDate") private val creditCardExpiryDate: String?,
    @SerializedName("creditCardHolder") private val creditCardHolder: String?,
    @SerializedName("isAuthenticated") private val isAuthenticated: Boolean?
)
