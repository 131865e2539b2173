/*
 * Holds the optional month, mini and max strings used by pre-order delivery times.
 */
package com.quamenix.data.order.entity

import json.JsonName

data class OrderStatusSubtitutions(
    @field:JsonName("month")
    val month: String?,
    @field:JsonName("mini")
    val mini: String?,
    @field:JsonName("max")
    val max: String?
)
