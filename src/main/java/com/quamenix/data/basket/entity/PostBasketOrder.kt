package com.quamenix.data.basket.entity

import ng.b_2

/**
 * Both type and price are nullable and may be absent independently.
 */
data class PostBasketOrder(
    @field:b_2("type") val type: BasketOrderType?,
    @field:b_2("price") val price: PostBasketPriceSummary?
)
