/*
 * Pairs an optional store with an optional deadline, either possibly null.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class OrderStatusPayData(
    val store: OrderStatusStoreData?,
    val deadline: Long?,
)
