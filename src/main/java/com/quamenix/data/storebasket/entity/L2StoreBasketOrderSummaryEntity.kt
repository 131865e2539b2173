package com.quamenix.data.storebasket.entity

import ng.b_2

/**
 * productsCount is a plain Int, while every money entry is nullable and may be missing
 * independently.
 */
data class L2StoreBasketOrderSummaryEntity(
    @b_2("productsCount") val productsCount: Int,
    @b_2("itemsSubtotal") val itemsSubtotal: L2StoreBasketOrderSummaryEntryEntity?,
    @b_2("subtotal") val subtotal: L2StoreBasketOrderSummaryEntryEntity?,
    @b_2("tax") val tax: L2StoreBasketOrderSummaryEntryEntity?,
    @b_2("total") val total: L2StoreBasketOrderSummaryEntryEntity?
)
