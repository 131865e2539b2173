/*
 * Gson model of a token response that maps snake_case JSON keys onto camelCase properties; only
 * expiredIn is declared nullable.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class DocomoTokenResponse(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("token_type")
    var tokenType: String,
    @SerializedName("expires_in")
    var expiredIn: Int?,
    @SerializedName("scope")
    var scope: String,
    @SerializedName("id_token")
    var idToken: String
)
