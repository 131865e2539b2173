/*
 * Describes adding an l2Id item to a basket, with a non-null quantity.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class NewBasketItemV1(
    @field:JsonName("basketId") val basketId: String?,
    @field:JsonName("l2Id") val l2Id: String?,
    @field:JsonName("quantity") val quantity: Int
)
