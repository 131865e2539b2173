/*
 * Pairs a status string with a map of keyed EcInventory entries.
 */
package com.quamenix.data.inventory.entity

import json.JsonName

data class Inventory(
    @JsonName("status")
    val status: String?,
    @JsonName("result")
    val result: Map<String, EcInventory>?)
