/*
 * Enumerates stock states, each with an integer code that serves both as its JSON name and as the
 * value ObjectBox stores through the nested Converter.
 */
package com.quamenix.data.inventory.entity

import io.objectbox.converter.PropertyConverter
import json.JsonName

enum class InventoryStockStatus(val rawValue: Int) {

    @JsonName("1")
    OUT_OF_STOCK(1),

    @JsonName("2")
    LOW_STOCK(2),

    @JsonName("3")
    IN_STOCK(3),

    @JsonName("4")
    BACK_ORDER_MAY_TRANSIT(4),

    @JsonName("5")
    BACK_ORDER_WILL_TRANSIT(5),

    @JsonName("6")
    PRE_ORDER(6);

    class Converter() : PropertyConverter<InventoryStockStatus?, Int?> {
        override fun convertToDatabaseValue(entityProperty: InventoryStockStatus?): Int? {
            return entityProperty?.rawValue
        }

        override fun convertToEntityProperty(databaseValue: Int?): InventoryStockStatus? {
            return getByValue(databaseValue)
        }
    }

    companion object {
        /**
         * Returns null for a null input or for a code with no matching entry, such as 0 or 7;
         * otherwise returns the entry whose rawValue equals it, so 3 gives IN_STOCK.
         */
        fun getByValue(value: Int?): InventoryStockStatus? {
            return if (value == null) {
                null
            } else {
                InventoryStockStatus.values().firstOrNull { it.rawValue == value }
            }
        }
    }
}
