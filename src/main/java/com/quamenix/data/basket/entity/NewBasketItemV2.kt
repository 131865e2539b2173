package com.quamenix.data.basket.entity

import com.google.gson.annotations.SerializedName

/**
 * Each field is bound to its wire key by SerializedName, so renaming a property leaves the key as written.
 * Only basketId and the display fields may be absent.
 */
data class NewBasketItemV2(
    @field:SerializedName("basketId") val basketId: String?,
    @field:SerializedName("l2Id") val l2Id: String,
    @field:SerializedName("priceGroup") val priceGroup: String,
    @field:SerializedName("communicationCode") val communicationCode: String,
    @field:SerializedName("quantity") val quantity: Int,
    @field:SerializedName("itemName") val itemName: String?,
    @field:SerializedName("colorName") val colorName: String?,
    @field:SerializedName("sizeName") val sizeName: String?,
    @field:SerializedName("pldName") val pldName: String?,
    @field:SerializedName("alterationList") val alterationList: List<AlterationDetailBasket>?
)
