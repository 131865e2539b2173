/*
 * One summary line pairing a price with a label, either of which may be absent.
 */
package com.quamenix.data.basket.entity

import com.google.gson.annotations.SerializedName

data class OrderSummaryEntry(
    @field:SerializedName("price") val price: Price?,
    @field:SerializedName("label") val label: String?
)
