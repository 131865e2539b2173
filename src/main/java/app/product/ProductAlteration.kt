/*
 * Describes one alteration position of a product: its group, unit, whether alteration is required,
 * and the methods offered.
 */
package app.product

data class ProductAlteration constructor(val groupId: String,
                                         val positionName: String,
                                         val unit: String,
                                         val alterationRequired: Boolean,
                                         val methods: List<ProductAlterationMethod>)
