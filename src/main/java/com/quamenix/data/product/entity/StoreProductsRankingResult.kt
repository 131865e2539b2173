/*
 * Ranking response shape: optional aggregations plus an optional list of grid product items.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class StoreProductsRankingResult(
    @JsonName("aggregations")
    val aggregations: ProductAggregations?,
    @JsonName("items")
    val items: List<ProductDetailGrid>?
)
