package com.dorritor.ja.catalogue.screen.order.businessmodel

import kotlin.TypeCastException

/**
    Which parts of the delivery date and time the user may select.
    apiVal is the value used by the API; DATETIME maps to "BOTH".
 */

enum class DeliveryUserSelectedDateTime(private val apiVal: String) {
    NONE("NONE"),
    DATE("DATE"),
    TIME("TIME"),
    /**
     * Enum name and apiVal differ only here, so DATETIME.name cannot be sent to the API.
     */
    DATETIME("BOTH");

    companion object {
        /**
         * Matches apiVal exactly and case-sensitively; any unknown or empty string throws
         * TypeCastException rather than falling back to NONE.
         */
        fun fromApiVal(apiVal: String) =
            values().firstOrNull { it.apiVal == apiVal } ?: throw TypeCastException()
    }
}
