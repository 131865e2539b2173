/*
 * Identifies a garment by brand id and SKU, both required, non-null JSON strings.
 */
package com.quamenix.data.bodygram.entity

import json.JsonName

data class ProductInfo (
    @JsonName("brandId")
    val brandId: String,
    @JsonName("garmentSku")
    val garmentSku : String
)
