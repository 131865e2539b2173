/*
 * Immutable pair of a currency code and a price value, both kept as text.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class OrderStatusPaymentPriceData(
    val currencyCode: String,
    val value: String
)
