/*
 * Describes one cached payment: its type, optional authorized price, flags and expiry.
 */
package app.order2

data class OrderStatusPaymentCache(
    val type: String,
    val authorizationPrice: OrderStatusPaymentPriceCache?,
    val paidFlag: Boolean?,
    val receiptFlag: Boolean?,
    val expiryDatetime: Long?
)
