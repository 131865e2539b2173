/*
 * Holds only an optional BasketOrderSummary from the basket entity package.
 */
package com.quamenix.data.storebasket.entity

import com.quamenix.data.basket.entity.BasketOrderSummary
import json.JsonName

data class StoreBasketResult(
    @JsonName("orderSummary")
    val orderSummary: BasketOrderSummary?
)
