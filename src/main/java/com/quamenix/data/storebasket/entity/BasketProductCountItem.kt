package com.quamenix.data.storebasket.entity

import ng.b_2

/**
 * Each count is a non-null Int, so an absent key becomes 0 or fails, depending on the parser.
 */
data class BasketProductCountItem(
    @b_2("ec") val ec: Int,
    @b_2("store") val store: Int,
    @b_2("guest") val guest: Int
)
