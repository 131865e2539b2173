/*
 * Holds an original price and currency that are exposed only when shouldDisplayDualPrice is true.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class DualDisplayOriginalPrice(
        @JsonName("shouldDisplayDualPrice") val shouldDisplayDualPrice: Boolean?,
        @JsonName("currency") val currency: String?,
        @JsonName("price") val price: Float?
) {
    /**
     * A null or false flag both yield null, so the currency stays hidden.
     */
    fun displayedCurrency(): String? {
        return if (shouldDisplayDualPrice == true) {
            currency
        } else {
            null
        }
    }

    fun displayedPrice(): Float? {
        return if (shouldDisplayDualPrice == true) {
            price
        } else {
            null
        }
    }
}
