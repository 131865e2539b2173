package com.quamenix.data.collection.entity

import ng.b_2

/**
 * storeIds is non-null but may be an empty list.
 */
data class CollectionStoreIds(@b_2(value = "storeIds") val storeIds: List<String>)
