/*
 * Holds a pre-order delivery time as an optional start date, format and substitution values.
 */
package com.quamenix.data.order.entity

import json.JsonName

data class OrderStatusPreOrderDeliveryTime(
    @field:JsonName("fromDate")
    val fromDate: String?,
    @field:JsonName("format")
    val format: String?,
    @field:JsonName("substitutions")
    val substitutions: OrderStatusSubtitutions?
)
