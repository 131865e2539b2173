package app.payment.model

import ng.JsonName

/**
 * Both fields are non-null, so id and image must be present in the JSON.
 */
data class PromotionResult(
    @JsonName("id") var id: String,
    @JsonName("image") var image: PromotionImage
)
