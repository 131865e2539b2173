/*
 * Gson model splitting a basket's product count into ec, store and guest integers.
 */
package com.quamenix.data.storebasket.entity

import com.google.gson.annotations.SerializedName

data class BasketProductCountItem(
    @SerializedName("ec") val ec: Int,
    @SerializedName("store") val store: Int,
    @SerializedName("guest") val guest: Int
)
