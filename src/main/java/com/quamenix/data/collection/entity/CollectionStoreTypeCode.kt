package com.quamenix.data.collection.entity

import ng.b_2

/**
 * StoreType code.
 */
enum class CollectionStoreTypeCode(val value: Int) {
    /**
     * The Int value repeats the b_2 string, so both must change together.
     */
    @b_2(value = "1000")
    NORMAL(1000),

    @b_2(value = "1001")
    LARGE(1001),

    @b_2(value = "1005")
    EXTRA_LARGE(1005)
}
