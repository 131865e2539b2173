/*
 * Holds a Gson-mapped pair that ties a product ID to its price group.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class ProductIdPriceGroup(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("priceGroup")
    val priceGroup: String
)
