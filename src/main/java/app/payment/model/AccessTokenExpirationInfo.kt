/*
 * Token timing details as Gson maps them; the status field is filled from the effectiveTime key,
 * and absent keys leave null.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class AccessTokenExpirationInfo(
    @SerializedName("effectiveTime") private var status: Int? = null,
    @SerializedName("processingDateTime") private var processingDateTime: String? = null,
    @SerializedName("expiryDateTime") private var expiryDateTime: String? = null
)
