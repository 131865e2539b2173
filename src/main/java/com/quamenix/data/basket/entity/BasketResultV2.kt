/*
 * Carries a basket id, read from the key id or alternately basketId, along with an optional
 * OrderSummary.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class BasketResultV2(
    @field:JsonName(
        "id",
        alternate = ["basketId"]
    ) val basketId: String,
    @field:JsonName("orderSummary") val orderSummary: OrderSummary?
)
