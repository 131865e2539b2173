/*
 * Groups one order's status, return, receipt, split, payment, delivery and total-amount details
 * into one value with read-only properties. Being a data class, instances with equal field values
 * compare equal, and copy changes selected fields.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

/**
 * None of the twenty-four parameters has a default, so each constructor call passes all of them.
 * Only the nullable ones, such as returnDueDate, splitOrders, payment and delivery, can hold null.
 */
data class NormalizedOrderStatusData(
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
    val totalAmount: PriceEntityData,
    val isProvisionalOrder: Boolean,
    val payAtStore: OrderStatusPayData?,
    val payment: List<OrderStatusPaymentData>?,
    val preOrderType: String,
    val delivery: OrderStatusDeliveryData?,
    val showDeliveryStatusBar: Boolean?
)
