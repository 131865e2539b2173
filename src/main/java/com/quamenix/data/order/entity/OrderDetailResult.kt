/*
 * Bundles an order's number and item lists, both non-null, with optional delivery and pick-up
 * store data.
 */
package com.quamenix.data.order.entity

import json.JsonName

data class OrderDetailResult(
    @field:JsonName("no")
    val no: String,

    @field:JsonName("items")
    val items: List<Items>,

    @field:JsonName("delivery")
    val delivery: OrderStatusDelivery?,

    @field:JsonName("pickUpStore")
    val pickUpStore: PickUpStore?
)
