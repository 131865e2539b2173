/*
 * Converts API payment strings to entries, defaulting to UNDEFINED, and apiVal is public so
 * callers can read the wire value back.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

enum class OrderPaymentType(val apiVal: String) {
    COD("COD"),
    PAY_LATER("PAY_LATER"),
    PAYPAY("PAYPAY"),
    D_PAY("D_PAY"),
    CREDIT_CARD("CREDIT_CARD"),
    /**
     * Matched by "STORE_PAYMENT", not by its own name.
     */
    PAY_AT_STORE("STORE_PAYMENT"),
    UNDEFINED("");

    companion object {
        fun fromApiVal(apiVal: String) = values().firstOrNull { it.apiVal == apiVal } ?: UNDEFINED
    }
}
