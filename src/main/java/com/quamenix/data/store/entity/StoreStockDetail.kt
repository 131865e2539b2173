/*
 * Holds one store's stock entry as parsed by Gson: store id and name, status comments, distance, a
 * StockStatus, and category and order-and-pick flags.
 */
package com.quamenix.data.store.entity

import com.quamenix.data.search.entity.StockStatus
import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the JSON key named in its annotation, and all are nullable because a key
 * missing from the response leaves its property null instead of failing the parse.
 */
data class StoreStockDetail(
    @SerializedName("g1ImsStoreId6")
    val g1ImsStoreId6: String?,
    @SerializedName("storeName")
    val storeName: String?,
    @SerializedName("businessStatusComment")
    val businessStatusComment: String?,
    @SerializedName("irregularOpenTimeComment")
    val irregularOpenTimeComment: String?,
    @SerializedName("distance")
    val distance: Double?,
    @SerializedName("stockStatus")
    val stockStatus: StockStatus?,
    @SerializedName("orderAndPickFlag")
    val orderAndPickFlag: Boolean?,
    @SerializedName("businessStatus")
    val businessStatus: String?,
    @SerializedName("kidsFlag")
    val kidsFlag: Boolean?,
    @SerializedName("babyFlag")
    val babyFlag: Boolean?,
    @SerializedName("maternityFlag")
    val maternityFlag: Boolean?,
    @SerializedName("womenFlag")
    val womenFlag: Boolean?,
    @SerializedName("menFlag")
    val menFlag: Boolean?,
    @SerializedName("storeTypeCode")
    val storeTypeCode: Int?
)
