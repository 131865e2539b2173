/*
 * Holds the alteration data that a product response sends for one garment position, including its
 * methods and each method's price with rebate details. Every field is nullable, so a key the
 * response omits is read as null.
 */
package com.quamenix.data.product.entity

import json.JsonName

/**
 * Alteration methods offered for one garment position, as the product response sends them.
 */
data class ProductAlteration(
    @JsonName("groupId")
    val groupId: String?,
    @JsonName("positionName")
    val positionName: String?,
    @JsonName("unit")
    val unit: String?,
    @JsonName("alterationRequired")
    val alterationRequired: Boolean?,
    @JsonName("methods")
    val methods: List<Method>?
) {
    /**
     * One alteration method offered for the position, with its price and the lengths listed for
     * it.
     */
    data class Method(
        @JsonName("id")
        val id: Int?,
        @JsonName("name")
        val name: String?,
        @JsonName("plu")
        val plu: String?,
        @JsonName("price")
        val price: Price?,
        @JsonName("lengths")
        val lengths: List<Double>?
    )

    /**
     * The method's price as sent, with an optional rebate.
     */
    data class Price(
        @JsonName("currency")
        val currency: Currency?,
        @JsonName("value")
        val value: Double?,
        @JsonName("rebateInfo")
        val rebateInfo: RebateInfo?
    )

    /**
     * The rebate threshold and the price once the rebate applies.
     */
    data class RebateInfo(
        @JsonName("rebateThreshold")
        val rebateThreshold: Double?,
        @JsonName("priceWithRebate")
        val priceWithRebate: Double?
    )
}
