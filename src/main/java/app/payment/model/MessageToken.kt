/*
 * Gson body that pairs a subject and a device token, held in private nullable fields.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class MessageToken(
    @SerializedName("sub")
    private val sub: String?,
    @SerializedName("deviceToken")
    private val deviceToken: String?
)
