/*
 * Describes a selling price: an amount with its currency, discount and base-price-change flags,
 * and an optional dual-display original price.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class ProductSalesPrice(
    @JsonName("currency")
    val currency: String,
    @JsonName("price")
    val price: Double,
    @JsonName("basePriceChangedFlag")
    val basePriceChangedFlag: Boolean,
    @JsonName("discountFlag")
    val discountFlag: Boolean,
    @JsonName("dualDisplayOriginalPrice")
    val dualDisplayOriginalPrice: DualDisplayOriginalPrice?
)
