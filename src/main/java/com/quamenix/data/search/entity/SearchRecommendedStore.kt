/*
 * Gson-mapped store suggested by a search, with identifiers, business status and two flags read
 * straight from JSON.
 */
package com.quamenix.data.search.entity

import com.google.gson.annotations.SerializedName

data class SearchRecommendedStore(
    @field:SerializedName("storeId")
    val storeId: String,
    @field:SerializedName("storeName")
    val storeName: String,
    @field:SerializedName("g1ImsStoreId6")
    val g1ImsStoreId6: String,
    @field:SerializedName("businessStatus")
    val businessStatus: String,
    @field:SerializedName("orderAndPickFlag")
    val orderAndPickFlag: Boolean,
    @field:SerializedName("businessStatusComment")
    val businessStatusComment: String?,
    @field:SerializedName("irregularOpenTimeComment")
    val irregularOpenTimeComment: String?,
    @field:SerializedName("isAlsoRecommendedStore")
    val isAlsoRecommendedStore: Boolean
)
