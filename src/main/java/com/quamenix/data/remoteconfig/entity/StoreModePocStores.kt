/*
 * Wraps the list of store entries found under the JSON key storeModePOCStores, exposed as stores.
 */
package com.quamenix.data.remoteconfig.entity

import json.JsonName

data class StoreModePocStores(
    @JsonName("storeModePOCStores")
    val stores: List<StoreModePocStore>
)
