/*
 * Maps an order method string from the API to an enum entry, with UNDEFINED as the fallback.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

/**
 * Represents order method type.
 */
enum class OrderMethodType(private val apiVal: String) {
    /**
     * 宅配便
     */
    HOME("HOME"),

    /**
     * 店舗受取
     */
    STORE("STORE"),

    /**
     * コンビニ
     */
    CVS("CVS"),

    /**
     * 郵便局/郵便局留
     */
    MAIL("MAIL"),

    /**
     * EU対応PUDO
     */
    EU_PUDO("EU_PUDO"),

    UNDEFINED("");

    companion object {
        /**
         * Scans the entries in order with an exact, case-sensitive comparison, so any unmatched
         * string yields UNDEFINED.
         */
        fun fromApiVal(apiVal: String): OrderMethodType {
            return values().firstOrNull { it.apiVal == apiVal } ?: UNDEFINED
        }
    }
}
