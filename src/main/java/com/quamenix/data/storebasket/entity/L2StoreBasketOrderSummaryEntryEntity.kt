package com.quamenix.data.storebasket.entity

import ng.b_2

/**
 * Pairs a price with the label shown beside it in the summary.
 */
data class L2StoreBasketOrderSummaryEntryEntity(
    @b_2("price") val price: PriceEntity,
    @b_2("label") val label: String
)
