package com.quamenix.data.product.entity

import json.JsonName

/**
 * A product's PLD (length/fit variant) as the product APIs send it; every field may be absent.
 */
data class ProductPld(
    @JsonName("code")
    val code: String?,
    @JsonName("displayCode")
    val displayCode: String?,
    @JsonName("name")
    val name: String?,
    @JsonName("hidden")
    val hidden: Boolean?
)
