/*
 * Pairs an optional id with a list of price group strings that Gson reads from the JSON key
 * "priceGroups".
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class NextModelProduct(
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("priceGroups")
    val priceGroup: List<String>,
)
