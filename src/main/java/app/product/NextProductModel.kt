package app.product

/**
 * next product model
 *
 * @property id the product id
 * @property priceGroups the price groups
 */
data class NextProductModel(
    val id: String,
    val priceGroups: List<String>
)
