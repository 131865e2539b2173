package com.quamenix.data.basket.entity

import ng.b_2

/**
 * Each field is bound to its wire key by b_2, so renaming a property leaves the key as written.
 * Only basketId and the display fields may be absent.
 */
data class NewBasketItemV2(
    @field:b_2("basketId") val basketId: String?,
    @field:b_2("l2Id") val l2Id: String,
    @field:b_2("priceGroup") val priceGroup: String,
    @field:b_2("communicationCode") val communicationCode: String,
    @field:b_2("quantity") val quantity: Int,
    @field:b_2("itemName") val itemName: String?,
    @field:b_2("colorName") val colorName: String?,
    @field:b_2("sizeName") val sizeName: String?,
    @field:b_2("pldName") val pldName: String?,
    @field:b_2("alterationList") val alterationList: List<AlterationDetailBasket>?
)
