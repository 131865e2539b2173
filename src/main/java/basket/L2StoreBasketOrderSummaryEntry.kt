package basket

/**
 * Each Order Summary entry.
 */
data class L2StoreBasketOrderSummaryEntry(
    /**
     * Entry price including currency.
     */
    val price: Price,
    /**
     * Entry label.
     */
    val label: String
)
