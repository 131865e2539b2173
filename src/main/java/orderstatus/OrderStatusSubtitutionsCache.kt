/*
 * Immutable holder of three nullable strings, compared and copied by value as a data class.
 */
package orderstatus

data class OrderStatusSubtitutionsCache(
    val month: String?,
    val mini: String?,
    val max: String?
)
