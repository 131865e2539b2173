package app.product

/**
 * A multi-buy promotion of a product, with the page that lists its products.
 */
data class MultiBuyItem(
    val promoId: String,
    val listPageUrl: String,
    val description: String
)
