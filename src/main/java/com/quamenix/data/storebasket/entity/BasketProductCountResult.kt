/*
 * Gson wrapper around the nullable productsCount breakdown of a basket count.
 */
package com.quamenix.data.storebasket.entity

import com.google.gson.annotations.SerializedName

data class BasketProductCountResult(
    @SerializedName("productsCount") val productsCount: BasketProductCountItem?
)
