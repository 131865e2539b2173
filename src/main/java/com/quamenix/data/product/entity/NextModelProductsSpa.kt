/*
 * Pairs an optional id with price group strings read from "priceGroups", the same fields as
 * NextModelProduct.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class NextModelProductsSpa(
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("priceGroups")
    val priceGroup: List<String>,
)
