/*
 * Pairs a product's average rating, as a Double, with an Int count.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class ProductCommonRating(
    @JsonName("average")
    val average: Double,
    @JsonName("count")
    val count: Int
)
