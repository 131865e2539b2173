/*
 * Identifies a pickup store by id and name; its pickup location may be null.
 */
package com.quamenix.data.order.entity

import json.JsonName

data class PickUpStore(
    @field:JsonName("id")
    val id: String,
    @field:JsonName("name")
    val name: String,
    @field:JsonName("pickupLocation")
    val pickupLocation: String?
)
