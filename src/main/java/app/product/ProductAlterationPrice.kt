/*
 * An alteration price as a currency and Float value, with a nullable rebateInfo.
 */
package app.product

data class ProductAlterationPrice constructor(val currency: String,
                                              val value: Float,
                                              val rebateInfo: ProductAlterationRebateInfo?)
