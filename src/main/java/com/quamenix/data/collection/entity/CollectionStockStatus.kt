package com.quamenix.data.collection.entity

import ng.b_2

/**
 * Product stock status.
 * <p>
 * "1": Out of stock
 * <p>
 * "2": Low stock
 * <p>
 * "3": In stock
 * <p>
 * "99": Unknown
 */
enum class CollectionStockStatus {
    @b_2(value = "1")
    OUT_OF_STOCK,

    @b_2(value = "2")
    LOW_STOCK,

    @b_2(value = "3")
    IN_STOCK,

    /**
     * Codes "4" and "5" have no entry in the list above; only the b_2 string ties each constant to
     * its code.
     */
    @b_2(value = "4")
    NG_STORE,

    @b_2(value = "5")
    NG_PRODUCT,

    @b_2(value = "99")
    UNKNOWN
}
