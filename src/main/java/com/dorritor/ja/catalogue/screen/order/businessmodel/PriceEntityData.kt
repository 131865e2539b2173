package com.dorritor.ja.catalogue.screen.order.businessmodel

/**
 * Float value means prices with many decimals may not compare exactly.
 */
data class PriceEntityData(
    val currency: CurrencyEntityData,
    val value: Float) {

    // Compares the price value with plain float equality
    override fun equals(other: Any?): Boolean =
        other is PriceEntityData && currency == other.currency && value == other.value

    /**
     * Consistent with equals: equal currency and value give equal hashes.
     */
    override fun hashCode(): Int = currency.hashCode() * 31 + value.hashCode()
}
