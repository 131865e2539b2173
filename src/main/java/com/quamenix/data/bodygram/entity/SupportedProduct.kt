package com.quamenix.data.bodygram.entity

import ng.b_2

/**
 * The JSON key "garmentSku" is read into productSku; renaming the property keeps the wire name
 * unchanged.
 */
data class SupportedProduct(
    @b_2("brandId")
    val brandId: String,
    @b_2("garmentSku")
    val productSku: String
)
