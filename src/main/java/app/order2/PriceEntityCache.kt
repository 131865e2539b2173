/*
 * Pairs a currency with a Float amount, as used for an order's totalAmount.
 */
package app.order2

data class PriceEntityCache(
    val currency: CurrencyEntityCache,
    val value: Float
)
