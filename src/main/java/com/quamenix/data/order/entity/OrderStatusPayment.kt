/*
 * Describes one payment entry of an order, with each property bound to a JSON key through
 * JsonName.
 */
package com.quamenix.data.order.entity

import json.JsonName

/**
 * Only type is non-null; the price, both flags and the expiry may each be null.
 */
data class OrderStatusPayment(
    @field:JsonName("type")
    val type: String,
    @field:JsonName("authorizationPrice")
    val authorizationPrice: OrderStatusPaymentPrice?,
    @field:JsonName("paidFlag")
    val paidFlag: Boolean?,
    @field:JsonName("receiptFlag")
    val receiptFlag: Boolean?,
    @field:JsonName("expiryDatetime")
    val expiryDatetime: Long?
)
