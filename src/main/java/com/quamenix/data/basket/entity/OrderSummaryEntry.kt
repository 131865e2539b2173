package com.quamenix.data.basket.entity

import ng.b_2

/**
 * Both price and label are nullable, so an entry may carry either alone.
 */
data class OrderSummaryEntry(
    @field:b_2("price") val price: Price?,
    @field:b_2("label") val label: String?
)
