package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

/**
 * StoreType code.
 */
enum class CollectionStoreTypeCode(val value: Int) {
    /**
     * The Int value repeats the SerializedName string, so both must change together.
     */
    @SerializedName(value = "1000")
    NORMAL(1000),

    @SerializedName(value = "1001")
    LARGE(1001),

    @SerializedName(value = "1005")
    EXTRA_LARGE(1005)
}
