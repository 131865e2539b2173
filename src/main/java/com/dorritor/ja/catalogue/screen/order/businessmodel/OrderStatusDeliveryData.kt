package com.dorritor.ja.catalogue.screen.order.businessmodel

/**
 * How and when an order is delivered, as the order screens show it; built by toData from the order API's
 * OrderStatusDelivery or from the cached OrderStatusDeliveryCache. Every field may be absent.
 */
data class OrderStatusDeliveryData(
    val deliveryDateFrom: Long?,
    val deliveryDateTo: Long?,
    val userSelected: String?,
    val preOrderDeliveryTimeWording: OrderStatusPreOrderDeliveryTimeData?,
    val methodType: String?,
    val optionType: String?,
    val location: String?,
    val unattendedDeliveryType: String?,
    val deliveryStoreName: String?,
    val storeName: String?,
    val shippingCarrier: String?,
    val shippingCarrierWording: String?,
    val voucherNo: List<String>?,
    val trackingUrl: String?,
    val trackingUrls: List<String>?,
    val storeArrivalDate: Long?,
    val shipmentDate: Long?
)
