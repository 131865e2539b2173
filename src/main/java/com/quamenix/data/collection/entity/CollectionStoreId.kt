/*
 * Gson maps stockStatus as a plain Int rather than the CollectionStockStatus enum.
 */
package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

data class CollectionStoreId(
    @SerializedName(value = "stockStatus") val stockStatus: Int,
    @SerializedName(value = "storeName") val storeName: String
)
