/*
 * One page of store search results: a total count, optional Pagination and a nullable list of
 * SearchStoreItem.
 */
package com.quamenix.data.search.entity

import com.google.gson.annotations.SerializedName
import app.api.Pagination

data class SearchStoreResult(
    @field:SerializedName("total")
    val total: Int,
    @field:SerializedName("pagination")
    val pagination: Pagination?,
    @field:SerializedName("items")
    val items: List<SearchStoreItem>?
)
