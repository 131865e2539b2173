/*
 * Immutable holder for an order's payment details, where every field except type may be null.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class OrderStatusPaymentData(
        val type: String,
        val authorizationPrice: OrderStatusPaymentPriceData?,
        val paidFlag: Boolean?,
        val receiptFlag: Boolean?,
        val expiryDatetime: Long?
)
