/*
 * Holds a store purchase flag and a stock status kept as a nullable raw integer.
 */
package com.quamenix.data.inventory.entity

import json.JsonName

data class StoreInventoryStockStatus(
    @JsonName("storeInvPurchaseAvailable")
    val storeInvPurchaseAvailable: Boolean,
    @JsonName("stockStatus")
    val stockStatus: Int?
)
