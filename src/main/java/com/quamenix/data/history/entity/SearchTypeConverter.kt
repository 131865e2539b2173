package com.quamenix.data.history.entity

import io.objectbox.converter.PropertyConverter

/**
 * Stores a SearchHistory's type as its int value (the "type" property of the SearchHistory box); an unknown
 * stored value reads back as KEYWORD, as SearchType.getByValue does.
 */
class SearchTypeConverter : PropertyConverter<SearchType, Int> {
    override fun convertToEntityProperty(databaseValue: Int?): SearchType? = databaseValue?.let { SearchType.getByValue(it) }
    override fun convertToDatabaseValue(entityProperty: SearchType?): Int? = entityProperty?.value
}
