package app.payment.model

import ng.JsonName

/**
 * Only url is readable outside; width and height are stored but private.
 */
data class PromotionImage(
    @JsonName("url") var url: String,
    @JsonName("width") private var width: Int,
    @JsonName("height") private var height: Int
)
