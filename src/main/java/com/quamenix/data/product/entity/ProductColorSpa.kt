/*
 * Holds a product color with four non-null strings plus a DisplayFlag, and no hidden or isFavorite
 * fields.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class ProductColorSpa(
    @JsonName("code")
    val code: String,
    @JsonName("displayCode")
    val displayCode: String,
    @JsonName("filterCode")
    val filterCode: String,
    @JsonName("name")
    val name: String,
    @JsonName("display")
    val display: DisplayFlag
)
