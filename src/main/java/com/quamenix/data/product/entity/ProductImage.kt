package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * One list image of a product: the image of one color, keyed by its color display code. Every
 * field may be missing from the response.
 */
data class ProductImage(
    @SerializedName("colorDisplayCode")
    val colorDisplayCode: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("videoUrl")
    val videoUrl: String?,
    @SerializedName("model")
    val model: List<Model>?,
    @SerializedName("showProductsInImageLink")
    val showProductsInImageLink: Boolean?
)
