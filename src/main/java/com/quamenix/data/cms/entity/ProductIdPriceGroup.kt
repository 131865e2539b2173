package com.quamenix.data.cms.entity

import ng.b_2

/**
 * Pairs a product id with its price group; both fields are non-null, so each must be present.
 */
data class ProductIdPriceGroup(
    @b_2("productId")
    val productId: String,
    @b_2("priceGroup")
    val priceGroup: String
)
