/*
 * Holds a cached order's delivery details, which the mapper fills by copying each source delivery
 * field of the same name.
 */
package app.order2

import orderstatus.OrderStatusPreOrderDeliveryTimeCache

/**
 * Every field is nullable, and the mapper keeps a missing source value as null, including the
 * nested pre-order wording.
 */
data class OrderStatusDeliveryCache(
    val deliveryDateFrom: Long?,
    val deliveryDateTo: Long?,
    val userSelected: String?,
    val preOrderDeliveryTimeWording: OrderStatusPreOrderDeliveryTimeCache?,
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
