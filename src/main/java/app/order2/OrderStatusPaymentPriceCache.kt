/*
 * Stores an authorized payment amount as a currency code and a string value.
 */
package app.order2

data class OrderStatusPaymentPriceCache(
    val currencyCode: String,
    val value: String
)
