/*
 * One item line with an optional basketId plus required l2Id, priceGroupSequence, integer quantity
 * and g1ImsStoreId6.
 */
package com.quamenix.data.storebasket.entity

import json.JsonName

data class StoreBasketItem(
    @JsonName("basketId")
    val basketId: String?,
    @JsonName("l2Id")
    val l2Id: String,
    @JsonName("priceGroupSequence")
    val priceGroupSequence: String,
    @JsonName("quantity")
    val quantity: Int,
    @JsonName("g1ImsStoreId6")
    val g1ImsStoreId6: String
)
