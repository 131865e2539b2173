/*
 * Converts delivery-location strings from an API into enum constants, returning UNDEFINED when no
 * constant matches.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

enum class UnattendedDeliveryLocation(private val apiVal: String) {
    /**
     * The wire value differs from the constant name: "FRONTDOOR" has no underscore, so an input of
     * "FRONT_DOOR" maps to UNDEFINED.
     */
    FRONT_DOOR("FRONTDOOR"),
    DELIVERY_BOX("DELIVERY_BOX"),
    BICYCLE_BASKET("BICYCLE_BASKET"),
    METER_BOX("METER_BOX"),
    GARAGE("GARAGE"),
    STORAGE("STORAGE"),
    RECEPTION("RECEPTION"),
    UNDEFINED("");

    companion object {
        fun fromApiVal(apiVal: String): UnattendedDeliveryLocation {
            for (value in values()) {
                if (value.apiVal == apiVal) {
                    return value
                }
            }
            return UNDEFINED
        }
    }
}
