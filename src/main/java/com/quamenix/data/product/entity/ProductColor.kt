/*
 * Holds one product color whose six properties are all nullable, so any of their JsonName keys may
 * be absent.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class ProductColor(
    @JsonName("code")
    val code: String?,
    @JsonName("displayCode")
    val displayCode: String?,
    @JsonName("filterCode")
    val filterCode: String?,
    @JsonName("name")
    val name: String?,
    @JsonName("hidden")
    val hidden: Boolean?,
    @JsonName("isFavorite")
    val isFavorite: Boolean?
)
