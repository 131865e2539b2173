/*
 * Keeps only a store category label's name in the cached store data.
 */
package app.order2

data class OrderStatusCategoryLabelCache(
    val name: String
)
