package com.quamenix.data.preferences.entity

/**
 * cartNumber, productsInCart and cartToken are stored together; the cart exists only when all three are.
 */
data class Cart(
    val cartNumber: Int,
    val productsInCart: Int,
    val cartToken: String
)
