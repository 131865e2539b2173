/*
 * Names the two baskets in a merge, a base one and an extra one, both nullable.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class BasketMergence(
    @field:JsonName("baseBasketId") val baseBasketId: String?,
    @field:JsonName("extraBasketId") val extraBasketId: String?
)
