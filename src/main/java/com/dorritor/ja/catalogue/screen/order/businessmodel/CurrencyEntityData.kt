/*
 * Pairs a currency code string with its symbol string, both non-null.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class CurrencyEntityData(
    val code: String,
    val symbol: String
)
