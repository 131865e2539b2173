package com.quamenix.data.collection.entity

import ng.b_2

/**
 * Store id and stock status are plain Ints, so each needs a value; only storeName may be null.
 */
data class CollectionGeo(
    @b_2("storeId")
    val storeId: Int,
    @b_2("storeName")
    val storeName: String?,
    @b_2("stockStatus")
    val stockStatus: Int
)
