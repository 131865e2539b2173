/*
 * Holds one price record: the currency, amount, discount and multibuy flags, a discount end value
 * and an optional quantity limit.
 */
package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

data class CollectionPrices(
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("price")
    val price: Double,
    @SerializedName("discountFlag")
    val discountFlag: Boolean,
    @SerializedName("discountEndDate")
    val discountEndDate: Long,
    @SerializedName("multibuyFlag")
    val multibuyFlag: Boolean,
    @SerializedName("restrictedQuantity")
    val restrictedQuantity: CollectionRestrictedQuantity?
)
