/*
 * Pairs an optional store with an optional deadline for paying at a store.
 */
package com.quamenix.data.order.entity

import json.JsonName

data class OrderStatusPay(
    @field:JsonName("store")
    val store: OrderStatusStore?,
    @field:JsonName("deadline")
    val deadline: Long?
)
