/*
 * Promotion entry pairing an id with its image, both declared non-null.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class PromotionResult(
    @SerializedName("id") var id: String,
    @SerializedName("image") var image: PromotionImage
)
