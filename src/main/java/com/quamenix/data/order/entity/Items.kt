/*
 * Holds a nullable list of products, tagged with the "products" JSON key.
 */
package com.quamenix.data.order.entity

import json.JsonName

data class Items(
    @field:JsonName("products")
    val products: List<Products>?
)
