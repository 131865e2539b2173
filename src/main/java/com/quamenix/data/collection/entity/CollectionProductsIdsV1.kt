package com.quamenix.data.collection.entity

import ng.b_2

/**
 * l1Id and colorCode must be present; sizeCode and pldCode may be null.
 */
data class CollectionProductsIdsV1(
    @b_2("l1Id")
    val l1Id: String,
    @b_2("colorCode")
    val colorCode: String,
    @b_2("sizeCode")
    val sizeCode: String?,
    @b_2("pldCode")
    val pldCode: String?
)
