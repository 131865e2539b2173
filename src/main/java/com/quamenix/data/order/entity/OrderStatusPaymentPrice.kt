/*
 * Holds a price amount, kept as a string, with its currency code.
 */
package com.quamenix.data.order.entity

import json.JsonName

data class OrderStatusPaymentPrice(
    @field:JsonName("currencyCode")
    val currencyCode: String,
    @field:JsonName("value")
    val value: String
)
