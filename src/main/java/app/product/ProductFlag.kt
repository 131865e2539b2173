/*
 * One product flag, with its identity, label, type, color, description, representative marker and
 * name wording.
 */
package app.product

import com.quamenix.data.product.entity.ProductFlags

data class ProductFlag(
    val id: Int,
    val code: String?,
    val name: String?,
    val type: String?,
    val flagColor: Int,
    val description: String?,
    val representative: Boolean,
    val nameWording: ProductFlags.NameWording?
)
