package com.quamenix.data.collection.entity

import com.quamenix.data.inventory.entity.EcInventory
import ng.b_2

/**
 * Either the ec or the stores part may be null independently of the other.
 */
data class CollectionInventories(
    @b_2("ec")
    val ec: EcInventory?,
    @b_2("stores")
    val stores: CollectionStore?
)
