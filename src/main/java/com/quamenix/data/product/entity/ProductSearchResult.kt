/*
 * Bundles a ProductResultSpa page with an optional, mutable list of color condition strings.
 */
package com.quamenix.data.product.entity

data class ProductSearchResult(
    var searchColorCondition: List<String>?,
    var result: ProductResultSpa
)
