/*
 * Holds one order's status, payment, delivery, store and return details as an immutable value, and
 * as a data class it gets value equality, copy and component functions.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

/**
 * Only no, status, orderSubStatus, paymentPaid, totalAmount, currencyCode, orderNumber,
 * isProvisional and returnableOrderFlag are non-null, and every other field may be null.
 */
data class OrderStatusItemBusinessModel(
    val no: String,
    val status: OrderStatus,
    val orderSubStatus: OrderSubStatus,
    val methodType: OrderMethodType?,
    val paymentPaid: Boolean,
    val paymentType: OrderPaymentType?,
    val location: OrderLocation?,
    val imageUrl: String?,
    val deliveryDateFrom: Long?,
    val deliveryDateTo: Long?,
    val deliveryUserSelectedDateTime: DeliveryUserSelectedDateTime?,
    val showDeliveryStatusBar: Boolean?,
    val unattendedDeliveryType: UnattendedDeliveryLocation?,
    val totalItems: Int?,
    val totalAmount: Double,
    val currencyCode: String,
    val deliveryStoreName: String?,
    val deliveryLocation: String?,
    val storeName: String?,
    val deadline: Long?,
    val payAtStore: String?,
    val orderNumber: String,
    val isProvisional: Boolean,
    val returnableOrderFlag: Boolean,
    val returnExistenceFlag: Boolean?,
    val returnDueDate: Long?,
)
