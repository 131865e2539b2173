/*
 * Holds a snapshot of one previous order as an immutable value: its status, return eligibility,
 * receipt, split, payment and delivery details. Nested data such as the total amount is kept in
 * separate cache types.
 */
package app.order2

/**
 * Nullable fields may be absent, and as a data class it compares by value and supports copy.
 */
data class PreviousOrderStatusCache(
    val status: String,
    val subStatus: String,
    val statusWording: String,
    val returnableOrderFlag: Boolean,
    val returnDueDate: Long?,
    val no: String,
    val eReceiptId: String,
    val htmlExistenceFlag: Boolean,
    val returnExistenceFlag: Boolean?,
    val integratedOrderNo: String,
    val splitType: String,
    val splitOrders: List<String>?,
    val cancelable: Boolean,
    val createdDateTime: Long,
    val image: String?,
    val active: Boolean?,
    val totalItems: Long?,
    val totalAmount: PriceEntityCache,
    val isProvisionalOrder: Boolean,
    val payAtStore: OrderStatusPayCache?,
    val payment: List<OrderStatusPaymentCache>?,
    val preOrderType: String,
    val delivery: OrderStatusDeliveryCache?,
    val showDeliveryStatusBar: Boolean?,
)
