package app.product

/**
 * The leading promotion of a product.
 */
data class KingPromotionItem(
    val promoId: String,
    val description: String
)
