/*
 * Holds one item's stock figures read from JSON; arrivalDescription defaults to null and
 * backInStockAvailable to false.
 */
package com.quamenix.data.inventory.entity

import json.JsonName

data class EcInventory(
    @JsonName("stockQuantity")
    val stockQuantity: Int,
    @JsonName("stockStatus")
    val stockStatus: InventoryStockStatus,
    @JsonName("arrivalDescription")
    val arrivalDescription: String? = null,
    @JsonName("backInStockAvailable")
    val backInStockAvailable: Boolean = false
)
