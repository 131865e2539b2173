/*
 * Pairs a currency with an amount that is stored as a Long.
 */
package com.quamenix.data.product.entity

data class Base(
    val currency: Currency,
    val value: Long
)
