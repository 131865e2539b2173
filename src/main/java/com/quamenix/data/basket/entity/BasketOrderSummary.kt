/*
 * Summarises a basket: a non-null product count, grouped orders and additions, and single subtotal
 * and total PostBasketOrder entries.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class BasketOrderSummary(
    @field:JsonName("productsCount") val productsCount: Int,
    @field:JsonName("orders") val orders: BasketOrderGroup?,
    @field:JsonName("subtotal") val subtotal: PostBasketOrder?,
    @field:JsonName("additions") val additions: BasketOrderGroup?,
    @field:JsonName("total") val total: PostBasketOrder?
)
