/*
 * Gson model of one store basket line: product identifiers, quantity, display names, and its store
 * and basket ids.
 */
package com.quamenix.data.storebasket.entity

import com.google.gson.annotations.SerializedName

/**
 * Only l2Id and the four name fields are nullable; price group, communication code, store and
 * basket ids are non-null.
 */
data class L2StoreBasketItem(
    @SerializedName("l2Id") val l2Id: String?,
    @SerializedName("priceGroup") val priceGroup: String,
    @SerializedName("communicationCode") val communicationCode: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("itemName") val itemName: String?,
    @SerializedName("colorName") val colorName: String?,
    @SerializedName("sizeName") val sizeName: String?,
    @SerializedName("pldName") val pldName: String?,
    @SerializedName("storeId") val storeId: String,
    @SerializedName("basketId") val basketId: String
)
