package com.quamenix.data.product.entity

import ng.b_2

/**
 * Each property maps to the JSON key named in its b_2 annotation. Only the display field is a
 * nested type.
 */
data class SimilarProductColor(
    @b_2("name")
    val name: String,
    @b_2("code")
    val code: String,
    @b_2("displayCode")
    val displayCode: String,
    @b_2("filterCode")
    val filterCode: String,
    @b_2("display")
    val display: DisplayFlag,
)
