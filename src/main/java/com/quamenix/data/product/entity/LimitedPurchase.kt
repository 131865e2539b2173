package com.quamenix.data.product.entity

import json.JsonName

/**
 * Purchase quantity limit of a SKU, with the text explaining it.
 */
data class LimitedPurchase(
    @JsonName("quantity")
    val quantity: Int,
    @JsonName("description")
    val description: String,
    @JsonName("descriptionKind")
    val descriptionKind: LimitedPurchaseDescriptionKind?,
    @JsonName("descriptionArgs")
    val descriptionArgs: List<String>?
)
