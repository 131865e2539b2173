/*
 * Wraps one non-null name string, tagged with the "name" JSON key.
 */
package com.quamenix.data.order.entity

import json.JsonName

data class OrderStatusCategoryLabel(
    @field:JsonName("name")
    val name: String
)
