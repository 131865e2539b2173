package app.product

/**
 * A product's PLD as the screens show it; hidden is nullable like ProductSize's.
 */
data class PldItem(
    val code: String?,
    val displayCode: String?,
    val name: String?,
    val hidden: Boolean?
)
