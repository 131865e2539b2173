/*
 * Serializable search preset made of a query string plus optional price, size, color and flag code
 * strings, a sort value, gender and category ids, an inventory condition and a sort-relaxation
 * reset flag. Equality, hashing and toString are written by hand over the same twelve properties,
 * so two presets with matching values act as one key in hash-based collections.
 */
package app.search

import java.io.Serializable

class PresetAggregations(
    val query: String,
    val priceRanges: String?,
    val sizeCodes: String?,
    val colorCodes: String?,
    val flagCodes: String?,
    val sort: Int?,
    val genderId: Int?,
    val categoryId: Int?,
    val subCategoryId: Int?,
    val additionalSubCategoryId: Int?,
    val inventoryCondition: Int?,
    val resetSortRelaxation: Boolean?
) : Serializable {
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // Also returns false for null, since null is not a PresetAggregations.
        if (o !is PresetAggregations) {
            return false
        }
        val instance = o as PresetAggregations
        // Kotlin's != calls equals with null safety, so two null fields match and Int? values
        // compare by value, not by boxed identity.
        if (query != instance.query) return false
        if (priceRanges != instance.priceRanges) return false
        if (sizeCodes != instance.sizeCodes) return false
        if (colorCodes != instance.colorCodes) return false
        if (flagCodes != instance.flagCodes) return false
        if (sort != instance.sort) return false
        if (genderId != instance.genderId) return false
        if (categoryId != instance.categoryId) return false
        if (subCategoryId != instance.subCategoryId) return false
        if (additionalSubCategoryId != instance.additionalSubCategoryId) return false
        if (inventoryCondition != instance.inventoryCondition) return false
        return resetSortRelaxation == instance.resetSortRelaxation
    }

    override fun hashCode(): Int {
        // Starts from the non-null query and folds in each nullable field with the usual 31
        // multiplier, using 0 for null. For example, query "a" (hash 97) with every other field
        // null gives 97 times 31 to the eleventh power, wrapped to 32 bits.
        var hash = query.hashCode()
        hash = 31 * hash + (priceRanges?.hashCode() ?: 0)
        hash = 31 * hash + (sizeCodes?.hashCode() ?: 0)
        hash = 31 * hash + (colorCodes?.hashCode() ?: 0)
        hash = 31 * hash + (flagCodes?.hashCode() ?: 0)
        hash = 31 * hash + (sort?.hashCode() ?: 0)
        hash = 31 * hash + (genderId?.hashCode() ?: 0)
        hash = 31 * hash + (categoryId?.hashCode() ?: 0)
        hash = 31 * hash + (subCategoryId?.hashCode() ?: 0)
        hash = 31 * hash + (additionalSubCategoryId?.hashCode() ?: 0)
        hash = 31 * hash + (inventoryCondition?.hashCode() ?: 0)
        hash = 31 * hash + (resetSortRelaxation?.hashCode() ?: 0)
        return hash
    }

    /**
     * Lists all twelve properties in declaration order and prints null for absent values.
     */
    override fun toString(): String {
        return "PresetAggregations(" +
                "query=${this.query}, " +
                "priceRanges=${this.priceRanges}, " +
                "sizeCodes=${this.sizeCodes}, " +
                "colorCodes=${this.colorCodes}, " +
                "flagCodes=${this.flagCodes}, " +
                "sort=${this.sort}, " +
                "genderId=${this.genderId}, " +
                "categoryId=${this.categoryId}, " +
                "subCategoryId=${this.subCategoryId}, " +
                "additionalSubCategoryId=${this.additionalSubCategoryId}, " +
                "inventoryCondition=${this.inventoryCondition}, " +
                "resetSortRelaxation=${this.resetSortRelaxation})"
    }
}
