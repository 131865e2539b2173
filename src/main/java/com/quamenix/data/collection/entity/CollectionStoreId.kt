package com.quamenix.data.collection.entity

import ng.b_2

/**
 * stockStatus is a raw Int here, not a CollectionStockStatus value.
 */
data class CollectionStoreId(
    @b_2(value = "stockStatus") val stockStatus: Int,
    @b_2(value = "storeName") val storeName: String
)
