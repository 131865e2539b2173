/*
 * Wraps a nullable list of Products, so null is distinct from an empty list.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class Items(
    val products: List<Products>?
)
