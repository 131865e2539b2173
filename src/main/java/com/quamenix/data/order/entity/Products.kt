/*
 * Holds a product's quantity and image, either of which may be null.
 */
package com.quamenix.data.order.entity

import json.JsonName

data class Products(
    @field:JsonName("quantity")
    val quantity: Int?,
    @field:JsonName("image")
    val image: String?
)
