/*
 * Groups inventory into an e-commerce part and a store part, and either one may be missing from
 * the JSON.
 */
package com.quamenix.data.collection.entity

import com.quamenix.data.inventory.entity.EcInventory
import com.google.gson.annotations.SerializedName

data class CollectionInventories(
    @SerializedName("ec")
    val ec: EcInventory?,
    @SerializedName("stores")
    val stores: CollectionStore?
)
