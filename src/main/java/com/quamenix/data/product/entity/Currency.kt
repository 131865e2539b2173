/*
 * Pairs a currency code with its symbol; both are non-null.
 */
package com.quamenix.data.product.entity

data class Currency(
    val code: String,
    val symbol: String
)
