/*
 * Carries a required basket id and an optional BasketOrderSummary.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class BasketResult(
    @field:JsonName("basketId") val basketId: String,
    @field:JsonName("orderSummary") val orderSummary: BasketOrderSummary?
)
