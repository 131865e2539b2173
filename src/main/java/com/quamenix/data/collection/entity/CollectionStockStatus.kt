package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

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
    @SerializedName(value = "1")
    OUT_OF_STOCK,

    @SerializedName(value = "2")
    LOW_STOCK,

    @SerializedName(value = "3")
    IN_STOCK,

    /**
     * Codes "4" and "5" have no entry in the list above; only the SerializedName string ties each constant to
     * its code.
     */
    @SerializedName(value = "4")
    NG_STORE,

    @SerializedName(value = "5")
    NG_PRODUCT,

    @SerializedName(value = "99")
    UNKNOWN
}
