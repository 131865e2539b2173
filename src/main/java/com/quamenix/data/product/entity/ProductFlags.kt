package com.quamenix.data.product.entity

import json.JsonName

/**
 * The flags of one l2 (ProductL2.flags), product flags and price flags apart.
 */
data class ProductFlags(
    @JsonName("productFlags")
    val productFlags: List<ProductFlag>?,
    @JsonName("priceFlags")
    val priceFlags: List<ProductFlag>?
) {

    /**
     * A flag name given as a wording: a format with its substitutions.
     */
    data class NameWording(
        @JsonName("format")
        val format: String?,
        @JsonName("substitutions")
        val substitutions: Map<String, String>?
    )
}
