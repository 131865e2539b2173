package com.quamenix.data.collection.entity

import ng.b_2

/**
 * Both fields are non-null, unlike most other collection entities here.
 */
data class CollectionProductsIdsV2(
    @b_2("l2Id") val l2Id: String,
    @b_2("isRepresentative") val isRepresentative: Boolean
)
