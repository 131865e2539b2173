package app.payment.model

import ng.JsonName

/**
 * Expiry details stay private; only the token string is exposed to callers.
 */
data class AccessTokenResult(
    @JsonName("customerAccessToken") var customerAccessToken: String? = null,
    @JsonName("accessTokenExpiryDateTimeInformation") private var accessTokenExpiryDateTimeInformation: AccessTokenExpirationInfo? = null
)
