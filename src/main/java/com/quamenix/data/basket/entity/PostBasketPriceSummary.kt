/*
 * Holds a basket price summary mapped from JSON as a currency code string and a float price.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class PostBasketPriceSummary(
    @JsonName("currency")
    val currency: String,
    @JsonName("price")
    val price: Float
)
