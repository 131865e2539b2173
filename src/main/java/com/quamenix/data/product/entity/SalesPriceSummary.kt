package com.quamenix.data.product.entity

import json.JsonName

/**
 * Price of a product as a whole (its representative price), with the dual-display original price
 * where the region shows one.
 */
data class SalesPriceSummary(
    @JsonName("currency")
    val currency: String?,
    @JsonName("price")
    val price: Float?,
    @JsonName("dualDisplayOriginPrice")
    val dualDisplayOriginPrice: DualDisplayOriginalPrice?
)
