/*
 * Binds an order type and a price summary to the keys type and price; both are nullable.
 */
package com.quamenix.data.basket.entity

import com.google.gson.annotations.SerializedName

data class PostBasketOrder(
    @field:SerializedName("type") val type: BasketOrderType?,
    @field:SerializedName("price") val price: PostBasketPriceSummary?
)
