/*
 * Immutable holder of two nullable strings and an optional OrderStatusSubtitutionsCache, compared
 * by value.
 */
package orderstatus

data class OrderStatusPreOrderDeliveryTimeCache(
    val fromDate: String?,
    val format: String?,
    val substitutions: OrderStatusSubtitutionsCache?
)
