package com.quamenix.data.product.entity

import ng.b_2

/**
 * Both fields are nullable, so callers must handle a missing pagination or items list.
 */
data class SimilarProductsResult(
    @b_2("pagination")
    val pagination: SimilarPagination?,
    @b_2("items")
    val items: List<SimilarProductItem>?,
)
