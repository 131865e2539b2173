/*
 * Gson model of a registered credit card as the server sends it. Every field is nullable and
 * defaults to null, so a key missing from the JSON leaves null rather than failing.
 * isAuthenticated is a nullable Boolean, so an absent key is kept apart from false.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class CreditCard(
    @SerializedName("storecardDesignatedCode")
    var storecardDesignatedCode: String? = null,
    @SerializedName("creditCardBrand")
    var creditCardBrand: String? = null,
    @SerializedName("maskedCreditCardNo")
    var maskedCreditCardNo: String? = null,
    @SerializedName("creditCardExpiryDate")
    var creditCardExpiryDate: String? = null,
    @SerializedName("registrationDateTime")
    var registrationDateTime: String? = null,
    @SerializedName("creditCardHolder")
    var creditCardHolder: String? = null,
    @SerializedName("isAuthenticated")
    var isAuthenticated: Boolean? = null,
    @SerializedName("paymentMethodId")
    var paymentMethodId: String? = null
)
