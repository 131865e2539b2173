/*
 * Maps stock status codes to enum entries, reading JSON numeric strings or named aliases, and
 * stores them in ObjectBox as plain integers.
 */
package com.quamenix.data.search.entity

import io.objectbox.converter.PropertyConverter
import json.JsonName

enum class StockStatus(val rawValue: Int) {
    /**
     * Each entry's primary JSON name is its rawValue as text, so "1" and 1 mean the same status.
     */
    @JsonName("1", alternate = ["OUT_OF_STOCK", "STOCK_OUT"]) OUT_OF_STOCK(1),
    @JsonName("2", alternate = ["LOW_STOCK"]) LOW_STOCK(2),
    @JsonName("3", alternate = ["IN_STOCK"]) IN_STOCK(3),
    @JsonName("4", alternate = ["NG_STORE"]) NG_STORE(4),
    @JsonName("5", alternate = ["NG_PRODUCT"]) NG_PRODUCT(5),
    @JsonName("6", alternate = ["STORE_INVENTORY_NOT_CARRIED"]) NOT_CARRIED(6),
    @JsonName("7", alternate = ["STORE_INVENTORY_NOT_AVAILABLE"]) NOT_AVAILABLE(7),
    /**
     * ONLINE_LIMITED has no alternates, so only "8" maps to it.
     */
    @JsonName("8") ONLINE_LIMITED(8),
    @JsonName("99", alternate = ["NONE", "ERROR"]) UNKNOWN(99);

    companion object {
        /**
         * Linear scan over values(); a null or unmatched code such as 0 gives null, not UNKNOWN.
         */
        fun getByValue(value: Int?): StockStatus? {
            if (value != null) {
                for (stockStatus in values()) {
                    if (stockStatus.rawValue == value) return stockStatus
                }
            }
            return null
        }
    }

    // Persists the status in ObjectBox as its raw integer value.
    class StockStatusConverter : PropertyConverter<StockStatus, Int> {
        override fun convertToDatabaseValue(entityProperty: StockStatus?): Int? {
            return entityProperty?.rawValue
        }

        override fun convertToEntityProperty(databaseValue: Int?): StockStatus? {
            // A stored integer with no matching entry loads as null.
            return getByValue(databaseValue)
        }
    }
}
