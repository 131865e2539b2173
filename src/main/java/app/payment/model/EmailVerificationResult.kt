/*
 * Gson model of an email check, whose flag defaults to false when the key is absent.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class EmailVerificationResult(
    @SerializedName("emailVerified")
    var emailVerified: Boolean = false
)
