package com.quamenix.data.collection.entity

import ng.b_2

/**
 * Both fields are nullable, so callers must handle a missing color code or flags.
 */
data class CollectionRepresentative(
    @b_2(value = "colorCode") val colorCode: String?,
    @b_2(value = "flags") val flags: List<CollectionFlag>?
)
