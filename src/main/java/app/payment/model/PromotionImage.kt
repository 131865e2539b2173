/*
 * Promotion image url with its width and height; only url is public.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class PromotionImage(
    @SerializedName("url") var url: String,
    @SerializedName("width") private var width: Int,
    @SerializedName("height") private var height: Int
)
