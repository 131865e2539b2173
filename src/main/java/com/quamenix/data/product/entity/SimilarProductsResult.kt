package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so callers must handle a missing pagination or items list.
 */
data class SimilarProductsResult(
    @SerializedName("pagination")
    val pagination: SimilarPagination?,
    @SerializedName("items")
    val items: List<SimilarProductItem>?,
)
