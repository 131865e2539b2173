/*
 * Gson model of a linked payment method; the JSON key appPaymentCode maps to the property code.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class LinkedPaymentType(
    @SerializedName("appPaymentCode")
    val code: String,
    @SerializedName("openId")
    val openId: String? = null,
    @SerializedName("deviceId")
    val deviceId: String?
)
