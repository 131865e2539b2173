package com.quamenix.data.search.entity

import ng.b_2

/**
 * Only the two comment strings are nullable; every id, name, status and flag is declared non-null.
 */
data class SearchRecommendedStore(
    @field:b_2("storeId")
    val storeId: String,
    @field:b_2("storeName")
    val storeName: String,
    @field:b_2("g1ImsStoreId6")
    val g1ImsStoreId6: String,
    @field:b_2("businessStatus")
    val businessStatus: String,
    @field:b_2("orderAndPickFlag")
    val orderAndPickFlag: Boolean,
    @field:b_2("businessStatusComment")
    val businessStatusComment: String?,
    @field:b_2("irregularOpenTimeComment")
    val irregularOpenTimeComment: String?,
    @field:b_2("isAlsoRecommendedStore")
    val isAlsoRecommendedStore: Boolean
)
