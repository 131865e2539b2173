/*
 * Gson model that wraps one string field under the JSON key shown.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class DPayInformation(
    @SerializedName("docomoSpecifiedParameter")
    var docomoSpecifiedParameter: String
)
