package com.quamenix.data.storebasket.entity

import ng.b_2

/**
 * Null when the response carries no productsCount object.
 */
data class BasketProductCountResult(
    @b_2("productsCount") val productsCount: BasketProductCountItem?
)
