/*
 * Access token with its expiry details nested as an AccessTokenExpirationInfo, as Gson maps them;
 * missing keys stay null.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class AccessTokenResult(
    @SerializedName("customerAccessToken") var customerAccessToken: String? = null,
    @SerializedName("accessTokenExpiryDateTimeInformation") private var accessTokenExpiryDateTimeInformation: AccessTokenExpirationInfo? = null
)
