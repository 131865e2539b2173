/*
 * Wraps a category label name, and equality and hash depend on name alone, so equal names always
 * hash alike.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class OrderStatusCategoryLabelData(
    val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return other is OrderStatusCategoryLabelData && name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
