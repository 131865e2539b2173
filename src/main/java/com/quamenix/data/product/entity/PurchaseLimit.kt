/*
 * Holds two nullable Int limits, productLimit and colorLimit, mapped from JSON.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class PurchaseLimit(
    @JsonName(value = "productLimit") val productLimit: Int?,
    @JsonName(value = "colorLimit") val colorLimit: Int?
)
