/*
 * Pairs a rebate threshold with the price once that rebate applies.
 */
package app.product

data class ProductAlterationRebateInfo(
    val rebateThreshold: Float,
    val priceWithRebate: Float
)
