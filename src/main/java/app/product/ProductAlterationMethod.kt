/*
 * Describes one alteration method with a nullable price and allowed lengths; displayName falls
 * back to name when it is not passed.
 */
package app.product

data class ProductAlterationMethod constructor(val id: Int,
                                               val name: String,
                                               val plu: String,
                                               val price: ProductAlterationPrice?,
                                               val lengths: List<String>,
                                               val displayName: String = name)
