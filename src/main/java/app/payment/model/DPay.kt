/*
 * Gson model of a linked DPay registration; all four fields are nullable strings that default to
 * null when the JSON omits them.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class DPay(
    @SerializedName("dPayDesignatedCode")
    var dPayDesignatedCode: String? = null,
    @SerializedName("paymentMethodId")
    var paymentMethodId: String? = null,
    @SerializedName("optInNumber")
    var optInNumber: String? = null,
    @SerializedName("registrationDateTime")
    var registrationDateTime: String? = null
)
