/*
 * Pairs an optional pickup store with an optional deadline for pay-at-store orders.
 */
package app.order2

import orderstatus.OrderStatusStoreCache

data class OrderStatusPayCache(
    val store: OrderStatusStoreCache?,
    val deadline: Long?
)
