/*
 * Holds a currency's code and symbol for a cached order total.
 */
package app.order2

data class CurrencyEntityCache(
    val code: String,
    val symbol: String
)
