/*
 * Maps order sub-status strings from an API onto enum constants, falling back to UNDEFINED for
 * anything it does not recognise.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

/**
 * Each constant stores its exact wire string in apiVal, and every one of these strings matches the
 * constant's own name except UNDEFINED's.
 */
enum class OrderSubStatus(private val apiVal: String) {
    BOOKING_AWAIT("BOOKING_AWAIT"),
    BOOKING_STATED("BOOKING_STATED"),
    STORE_INVENTORY_ALLOCATION_NOT_OPERATED("STORE_INVENTORY_ALLOCATION_NOT_OPERATED"),
    STORE_INVENTORY_ALLOCATION_PICKING("STORE_INVENTORY_ALLOCATION_PICKING"),
    STORE_INVENTORY_ALLOCATION_PICKED("STORE_INVENTORY_ALLOCATION_PICKED"),
    STORE_INVENTORY_ALLOCATION_BOOKING_UNAVAILABLE("STORE_INVENTORY_ALLOCATION_BOOKING_UNAVAILABLE"),
    STORE_INVENTORY_ALLOCATION_CONFIRMED("STORE_INVENTORY_ALLOCATION_CONFIRMED"),
    STORE_INVENTORY_ALLOCATION_RETURN("STORE_INVENTORY_ALLOCATION_RETURN"),
    BOOKING_FAILED("BOOKING_FAILED"),
    BOOKING_COMPLETED("BOOKING_COMPLETED"),
    ARRIVE_WAIT("ARRIVE_WAIT"),
    PARTLY_RECEIVED_COMPLETE("PARTLY_RECEIVED_COMPLETE"),
    RECEIVABLE("RECEIVABLE"),
    RECEIVED_COMPLETE("RECEIVED_COMPLETE"),
    RETURNING_ITEM_PICKUP("RETURNING_ITEM_PICKUP"),
    RETURNING_ITEM_COMPLETE("RETURNING_ITEM_COMPLETE"),
    PARTLY_RETURNING_ITEM_PICKUP("PARTLY_RETURNING_ITEM_PICKUP"),
    PARTLY_RETURNING_ITEM_COMPLETE("PARTLY_RETURNING_ITEM_COMPLETE"),
    NONE("NONE"),
    UNDEFINED("");

    companion object {
        /**
         * Scans values() in declaration order with exact, case-sensitive comparison, so
         * "booking_await" yields UNDEFINED rather than BOOKING_AWAIT.
         */
        fun fromApiVal(apiVal: String): OrderSubStatus {
            for (value in values()) {
                if (value.apiVal == apiVal) {
                    return value
                }
            }
            // Unknown or newly added API values never throw here, so callers must treat UNDEFINED
            // as the unmatched case.
            return UNDEFINED
        }
    }
}
