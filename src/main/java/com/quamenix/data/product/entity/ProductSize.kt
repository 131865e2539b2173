/*
 * Holds one size option of a product as read from JSON, where any field may be null.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class ProductSize(
    @JsonName("code") val code: String?,
    @JsonName("displayCode") val displayCode: String?,
    @JsonName("name") val name: String?,
    @JsonName("hidden") val hidden: Boolean?
)
