package com.quamenix.data.product.entity

import ng.b_2

/**
 * Same shape as NextModelProduct; priceGroup is non-null, unlike id.
 */
data class NextModelProductsSpa(
    @field:b_2("id")
    val id: String?,
    @field:b_2("priceGroups")
    val priceGroup: List<String>,
)
