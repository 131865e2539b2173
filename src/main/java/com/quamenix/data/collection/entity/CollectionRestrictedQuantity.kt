/*
 * Gson maps a price record: currency may be null, while price, discountFlag and maxQuantity are
 * declared as non-null primitive values.
 */
package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

data class CollectionRestrictedQuantity(
    @SerializedName(value = "currency") val currency: String?,
    @SerializedName(value = "price") val price: Double,
    @SerializedName(value = "discountFlag") val discountFlag: Boolean,
    @SerializedName(value = "maxQuantity") val maxQuantity: Int
)
