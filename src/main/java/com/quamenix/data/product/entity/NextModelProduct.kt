package com.quamenix.data.product.entity

import ng.b_2

/**
 * The field is priceGroup but the JSON key is "priceGroups"; keep the annotation when renaming.
 */
data class NextModelProduct(
    @field:b_2("id")
    val id: String?,
    @field:b_2("priceGroups")
    val priceGroup: List<String>,
)
