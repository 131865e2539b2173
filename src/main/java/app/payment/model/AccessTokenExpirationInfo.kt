package app.payment.model

import ng.JsonName

/**
 * The "effectiveTime" key maps to a property named status; renaming the property keeps the wire
 * name.
 */
data class AccessTokenExpirationInfo(
    @JsonName("effectiveTime") private var status: Int? = null,
    @JsonName("processingDateTime") private var processingDateTime: String? = null,
    @JsonName("expiryDateTime") private var expiryDateTime: String? = null
)
