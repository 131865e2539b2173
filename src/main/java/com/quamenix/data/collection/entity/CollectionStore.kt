package com.quamenix.data.collection.entity

import ng.b_2

/**
 * The b_2 key is the literal text "storeId(variable)", and storeId may be null.
 */
data class CollectionStore(
    @b_2(value = "storeId(variable)") val storeId: CollectionStoreId?
)
