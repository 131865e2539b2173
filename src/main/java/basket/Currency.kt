package basket

/**
 * Currency definition.
 */
data class Currency(
    /**
     * Currency code.
     */
    val code: String,
    /**
     * The currency symbol.
     */
    val symbol: String
)
