/*
 * Holds one page of search output: items with pagination and aggregations, plus the relaxed
 * queries and the items each relaxed query matched.
 */
package com.quamenix.data.product.entity

import app.api.Pagination

import json.JsonName

data class ProductResultSpa(
    @JsonName("aggregations")
    val aggregations: ProductAggregations?,
    @JsonName("pagination")
    val pagination: Pagination?,
    @JsonName("items")
    val items: List<ProductItem>?,
    @JsonName("relaxedQueries")
    val relaxedQueries: List<String>,
    @JsonName("relaxedQueryItems")
    val relaxedQueryItems: List<RelaxedQueryItems>
) {
    /**
     * Pairs one relaxed query with its matched items; both may be null.
     */
    data class RelaxedQueryItems(
        @JsonName("query")
        val query: String?,
        @JsonName("items")
        val items: List<ProductItem>?
    )
}
