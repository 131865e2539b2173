/*
 * Maps a location string from the API to an enum entry by exact, case-sensitive match, falling
 * back to UNDEFINED for any unmatched string.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

/**
 * Represents order location.
 */
enum class OrderLocation(private val apiVal: String) {
    LAWSON("LAWSON"),
    FAMILY_MART("FAMILY_MART"),
    SEVEN_ELEVEN("SEVEN_ELEVEN"),
    UNDEFINED("");

    companion object {
        fun fromApiVal(apiVal: String): OrderLocation {
            return values().firstOrNull { it.apiVal == apiVal } ?: UNDEFINED
        }
    }
}
