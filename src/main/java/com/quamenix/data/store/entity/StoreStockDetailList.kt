/*
 * Gson model for one page of store stock entries, read from either an "items" or a "stores" key.
 */
package com.quamenix.data.store.entity

import app.api.Pagination
import com.google.gson.annotations.SerializedName

data class StoreStockDetailList(
    @SerializedName(value = "items", alternate = ["stores"])
    val items: List<StoreStockDetail>?,

    @SerializedName("pagination")
    val pagination: Pagination?
)
