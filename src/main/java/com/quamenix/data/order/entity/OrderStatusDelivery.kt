/*
 * Carries the delivery details of an order, and every field is nullable, so any of them may be
 * absent. Dates are held as Long values, and carrier, store and method details are plain strings.
 * The pre-order timing wording is nested in its own type.
 */
package com.quamenix.data.order.entity

import json.JsonName

/**
 * Tracking data comes both as a single trackingUrl and as a trackingUrls list, and voucherNo is a
 * list, so callers must handle null for each form separately.
 */
data class OrderStatusDelivery(
    @field:JsonName("deliveryDateFrom")
    val deliveryDateFrom: Long?,

    @field:JsonName("deliveryDateTo")
    val deliveryDateTo: Long?,

    @field:JsonName("userSelected")
    val userSelected: String?,

    @field:JsonName("preOrderDeliveryTimeWording")
    val preOrderDeliveryTimeWording: OrderStatusPreOrderDeliveryTime?,

    @field:JsonName("methodType")
    val methodType: String?,

    @field:JsonName("optionType")
    val optionType: String?,

    @field:JsonName("location")
    val location: String?,

    @field:JsonName("unattendedDeliveryType")
    val unattendedDeliveryType: String?,

    @field:JsonName("deliveryStoreName")
    val deliveryStoreName: String?,

    @field:JsonName("storeName")
    val storeName: String?,

    @field:JsonName("shippingCarrier")
    val shippingCarrier: String?,

    @field:JsonName("shippingCarrierWording")
    val shippingCarrierWording: String?,

    @field:JsonName("voucherNo")
    val voucherNo: List<String>?,

    @field:JsonName("trackingUrl")
    val trackingUrl: String?,

    @field:JsonName("trackingUrls")
    val trackingUrls: List<String>?,

    @field:JsonName("storeArrivalDate")
    val storeArrivalDate: Long?,

    @field:JsonName("shipmentDate")
    val shipmentDate: Long?
)
