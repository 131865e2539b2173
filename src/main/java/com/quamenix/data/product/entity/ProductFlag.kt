package com.quamenix.data.product.entity

import json.JsonName

/**
 * A flag shown on a product (e.g. "limited offer"): type tells product flags from price flags, flagColor names
 * the colour key (FlagType.keys), representative marks the flag shown in lists.
 */
data class ProductFlag(
    @JsonName("id")
    val id: Int,
    @JsonName("code")
    val code: String?,
    @JsonName("name")
    val name: String?,
    @JsonName("type")
    val type: String?,
    @JsonName("flagColor")
    val flagColor: String?,
    @JsonName("description")
    val description: String?,
    @JsonName("representative")
    val representative: Boolean,
    @JsonName("nameWording")
    val nameWording: ProductFlags.NameWording?
)
