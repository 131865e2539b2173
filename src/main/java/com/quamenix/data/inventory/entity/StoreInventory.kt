/*
 * Pairs a status string with a map of keyed per-store stock entries.
 */
package com.quamenix.data.inventory.entity

import json.JsonName

data class StoreInventory(
    @JsonName("status")
    val status: String?,
    @JsonName("result")
    val result: Map<String, StoreInventoryStockStatus>?)
