/*
 * One product color option with display, filter, favorite and hidden values.
 */
package app.product

data class ProductColor(
    val code: String,
    val displayCode: String?,
    val filterCode: String?,
    val name: String?,
    val isFavorite: Boolean,
    val hidden: Boolean?
)
