/*
 * Pairs an optional quantity with an optional image string, and either may be null.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class Products(
    val quantity: Int?,
    val image: String?
)
