/*
 * Stores a list of Ints as one comma-joined string, so [1, 2, 3] is saved as "1,2,3".
 */
package com.quamenix.data.common.entity.local

import io.objectbox.converter.PropertyConverter

class IntListConverter : PropertyConverter<List<Int>, String> {

    override fun convertToDatabaseValue(entityProperty: List<Int>?): String? {
        return entityProperty?.joinToString(",")
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Int>? {
        // Pieces that do not parse as integers are dropped, so "1,x,3" reads back as [1, 3] and an
        // empty string as an empty list.
        return databaseValue?.split(",")?.mapNotNull { it.toIntOrNull() }
    }
}
