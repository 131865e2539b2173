/*
 * Wraps one page of similar products, read by Gson.
 */
package com.quamenix.data.product.entity

import app.api.Pagination

import com.google.gson.annotations.SerializedName

/**
 * Both fields may be null, so callers must check them before use.
 */
data class SimilarProductsResult(
    @SerializedName("pagination")
    val pagination: Pagination?,
    @SerializedName("items")
    val items: List<SimilarProductItem>?,
)
