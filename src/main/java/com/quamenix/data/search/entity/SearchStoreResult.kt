package com.quamenix.data.search.entity

import ng.b_2
import app.api.Pagination

/**
 * Only total is non-null; pagination and items can both be missing.
 */
data class SearchStoreResult(
    @field:b_2("total")
    val total: Int,
    @field:b_2("pagination")
    val pagination: Pagination?,
    @field:b_2("items")
    val items: List<SearchStoreItem>?
)
