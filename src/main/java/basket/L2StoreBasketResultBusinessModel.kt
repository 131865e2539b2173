/*
 * Describes one store basket result, where every field except purchasePriorityStock may be null.
 */
package basket

data class L2StoreBasketResultBusinessModel(
    val id: String?,
    val etag: String?,
    val orderSummary: L2StoreBasketOrderSummary?,
    val taxPolicy: String?,
    val purchasePriorityStock: String,
    val pickUpStore: StoreInfo?
)
