/*
 * Holds three nullable strings, with data-class equality, hashing and copy.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class OrderStatusSubtitutionsData(
    val month: String?,
    val mini: String?,
    val max: String?
)
