/*
 * Wraps a basket response: a status string plus an optional BasketResult.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class Basket(
    @field:JsonName("status") val status: String?,
    @field:JsonName("result") val result: BasketResult?
)
