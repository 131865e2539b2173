/*
 * Summarizes a store basket order: a product count plus optional subtotal, tax and total entries.
 */
package basket

data class L2StoreBasketOrderSummary(
    val productsCount: Int,
    val itemsSubtotal: L2StoreBasketOrderSummaryEntry?,
    val subtotal: L2StoreBasketOrderSummaryEntry?,
    val tax: L2StoreBasketOrderSummaryEntry?,
    val total: L2StoreBasketOrderSummaryEntry?
)
