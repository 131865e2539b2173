/*
 * Groups a nullable list of PostBasketOrder entries under the JSON key items.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class BasketOrderGroup(
    @field:JsonName("items") val items: List<PostBasketOrder>?
)
