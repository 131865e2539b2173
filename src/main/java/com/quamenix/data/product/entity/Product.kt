/*
 * Top-level Gson response wrapper holding a status string and an optional ProductResult payload.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class Product(
    @field:SerializedName("status")
    val status: String?,
    @field:SerializedName("result")
    val result: ProductResult?
)
