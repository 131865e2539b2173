package app.order2

/**
 * Pay-at-store entry; both the store and the deadline may be null.
 */
data class OrderStatusPayCache(
    val store: StoreCache2?,
    val deadline: Long?
)
