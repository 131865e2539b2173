package basket

/**
 * Price definition.
 */
data class Price(
    /**
     * Currency.
     */
    val currency: Currency,
    /**
     * Price value.
     */
    val value: Float
)
