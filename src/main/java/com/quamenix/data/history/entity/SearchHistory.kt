/*
 * Stores one past search as an ObjectBox entity, persisting its SearchType as an Int through
 * SearchTypeConverter; fields not supplied default to empty, zero or null.
 */
package com.quamenix.data.history.entity

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class SearchHistory(
    @Id
    public var id: Long = 0,
    @Convert(converter = SearchTypeConverter::class, dbType = Int::class)
    public var type: SearchType,
    val keyword: String = "",
    val url: String? = null,
    val timestamp: Long = 0,
    val genderId: Int? = null,
    val genderName: String? = null,
    val classId: Int? = null,
    val className: String? = null,
    val categoryId: Int? = null,
    val categoryName: String? = null,
    val depth: Int = 0,
    val genderKey: String? = null,
    val classKey: String? = null,
    val region: String? = null
) {
    /**
     * True only when type is KEYWORD.
     */
    public fun isSearchByKeyword() = type == SearchType.KEYWORD
}
