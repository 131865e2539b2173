/*
 * Gson model of a basket order summary: a product count plus labelled entries for items subtotal,
 * subtotal, tax and total.
 */
package com.quamenix.data.storebasket.entity

import com.google.gson.annotations.SerializedName

/**
 * Each entry may be null, but productsCount is a plain Int.
 */
data class L2StoreBasketOrderSummaryEntity(
    @SerializedName("productsCount") val productsCount: Int,
    @SerializedName("itemsSubtotal") val itemsSubtotal: L2StoreBasketOrderSummaryEntryEntity?,
    @SerializedName("subtotal") val subtotal: L2StoreBasketOrderSummaryEntryEntity?,
    @SerializedName("tax") val tax: L2StoreBasketOrderSummaryEntryEntity?,
    @SerializedName("total") val total: L2StoreBasketOrderSummaryEntryEntity?
)
