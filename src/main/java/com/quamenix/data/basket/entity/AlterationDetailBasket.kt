/*
 * Carries a basket alteration's plu, length and unit, each of which may be absent.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class AlterationDetailBasket(
    @field:JsonName("plu") val plu: String?,
    @field:JsonName("length") val length: Number?,
    @field:JsonName("unit") val unit: String?
)
