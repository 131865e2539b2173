package com.quamenix.data.product.entity

import json.JsonName

/**
 * The PLD of the SPA responses: like ProductSizeSpa, all fields are required and visibility comes from
 * DisplayFlag.
 */
data class ProductPldSpa(
    @JsonName("code") val code: String,
    @JsonName("displayCode") val displayCode: String,
    @JsonName("name") val name: String,
    @JsonName("display") val display: DisplayFlag
)
