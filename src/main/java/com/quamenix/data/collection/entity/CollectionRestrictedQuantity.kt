package com.quamenix.data.collection.entity

import ng.b_2

/**
 * Only currency may be null; price, discountFlag and maxQuantity are always required.
 */
data class CollectionRestrictedQuantity(
    @b_2(value = "currency") val currency: String?,
    @b_2(value = "price") val price: Double,
    @b_2(value = "discountFlag") val discountFlag: Boolean,
    @b_2(value = "maxQuantity") val maxQuantity: Int
)
