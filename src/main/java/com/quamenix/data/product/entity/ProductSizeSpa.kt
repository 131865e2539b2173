/*
 * Holds a size option whose fields must all be present, with its visibility given by a
 * DisplayFlag.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class ProductSizeSpa(
    @JsonName("code") val code: String,
    @JsonName("displayCode") val displayCode: String,
    @JsonName("name") val name: String,
    @JsonName("display") val display: DisplayFlag
)
