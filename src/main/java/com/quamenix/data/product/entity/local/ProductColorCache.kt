/*
 * ObjectBox entity holding one cached product color, linked to its parent ProductCache through a
 * to-one relation. equals and hashCode both go by code alone, so sets and maps treat rows with the
 * same code as one color whatever their id, name, visibility or sync fields hold.
 */
package com.quamenix.data.product.entity.local

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class ProductColorCache(
    @Id var id: Long = 0,
    var code: String? = null,
    var displayCode: String? = null,
    var filterCode: String? = null,
    var name: String? = null,
    var hidden: Boolean? = null,
    var isFavorite: Boolean? = null,
    var isSynced: Boolean? = true,
    var unsyncedCount: Int? = null,
    var sortIndex: Int? = null,
    @JvmField var product: ToOne<ProductCache>? = null
) {
    // Colors are considered equal when their codes match.
    override fun equals(other: Any?): Boolean {
        // Two colors whose codes are both null also count as equal.
        return other is ProductColorCache && other.code == code
    }

    /**
     * Hash of the code, the field that equals compares.
     */
    override fun hashCode(): Int {
        return code?.hashCode() ?: 0
    }

    /**
     * Prints only the code and the favorite, sync and sort fields; name, hidden and the relation
     * are left out.
     */
    override fun toString(): String {
        return "code = ${code}, " +
            "isFavorite = $isFavorite, " +
            "isSynced = $isSynced, " +
            "sortIndex = $sortIndex, " +
            "unsyncedCount = $unsyncedCount"
    }
}
