/*
 * Maps API status strings to entries by exact match, returning UNDEFINED for any unmatched string.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

/**
 * Represents status type.
 */
enum class OrderStatus(private val apiVal: String) {
    ORDER_ACCEPTANCE("ORDER_ACCEPTANCE"),
    ORDER_CONFIRMATION("ORDER_CONFIRMATION"),
    ORDER_PENDING("ORDER_PENDING"),
    SHIPMENT_ORDER_WAIT("SHIPMENT_ORDER_WAIT"),
    PROVISIONAL_ORDER("PROVISIONAL_ORDER"),
    PROVISIONAL_ORDER_CANCEL("PROVISIONAL_ORDER_CANCEL"),
    SHIPMENT_ORDER("SHIPMENT_ORDER"),
    SHIPMENT_ORDERED("SHIPMENT_ORDERED"),
    SHIPMENT_PENDING("SHIPMENT_PENDING"),
    SHIPMENT_CONFIRMED("SHIPMENT_CONFIRMED"),
    /**
     * Its API value is "DELIVERY_COMPLETE", so looking up the entry name "DELIVERY_COMPLETED"
     * returns UNDEFINED.
     */
    DELIVERY_COMPLETED("DELIVERY_COMPLETE"),
    /**
     * Matched by "ORDER_CANCELED", not by its own name.
     */
    ORDER_CANCEL("ORDER_CANCELED"),
    UNDEFINED("");

    companion object {
        fun fromApiVal(apiVal: String): OrderStatus {
            return values().firstOrNull { it.apiVal == apiVal } ?: UNDEFINED
        }
    }
}
