/*
 * Holds one order's status as read from JSON, with each property bound by JsonName to the key of
 * the same spelling. The price, pay-at-store, payment and delivery parts use their own entity
 * types, so the whole order maps as one nested tree.
 */
package com.quamenix.data.order.entity

import com.quamenix.data.storebasket.entity.PriceEntity
import json.JsonName

/**
 * Properties marked with ? may be null, such as returnDueDate, image, payAtStore, payment and
 * delivery, so readers must handle null for them; the rest are declared non-null. As a data class,
 * its equality and copy cover every property.
 */
data class OrderStatusOrder(
    @field:JsonName("status")
    val status: String,
    @field:JsonName("subStatus")
    val subStatus: String,
    @field:JsonName("statusWording")
    val statusWording: String,
    @field:JsonName("returnableOrderFlag")
    val returnableOrderFlag: Boolean,
    @field:JsonName("returnDueDate")
    val returnDueDate: Long?,
    @field:JsonName("no")
    val no: String,
    @field:JsonName("eReceiptId")
    val eReceiptId: String,
    @field:JsonName("htmlExistenceFlag")
    val htmlExistenceFlag: Boolean,
    @field:JsonName("returnExistenceFlag")
    val returnExistenceFlag: Boolean?,
    @field:JsonName("integratedOrderNo")
    val integratedOrderNo: String,
    @field:JsonName("splitType")
    val splitType: String,
    @field:JsonName("splitOrders")
    val splitOrders: List<String>?,
    @field:JsonName("cancelable")
    val cancelable: Boolean,
    @field:JsonName("createdDateTime")
    val createdDateTime: Long,
    @field:JsonName("image")
    val image: String?,
    @field:JsonName("active")
    val active: Boolean?,
    @field:JsonName("totalItems")
    val totalItems: Long?,
    @field:JsonName("totalAmount")
    val totalAmount: PriceEntity,
    @field:JsonName("isProvisionalOrder")
    val isProvisionalOrder: Boolean,
    @field:JsonName("payAtStore")
    val payAtStore: OrderStatusPay?,
    @field:JsonName("payment")
    val payment: List<OrderStatusPayment>?,
    @field:JsonName("preOrderType")
    val preOrderType: String,
    @field:JsonName("delivery")
    val delivery: OrderStatusDelivery?,
    @field:JsonName("showDeliveryStatusBar")
    val showDeliveryStatusBar: Boolean?
)
