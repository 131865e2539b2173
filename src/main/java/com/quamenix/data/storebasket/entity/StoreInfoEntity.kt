/*
 * Describes a store by integer id, name and a separate string g1ImsStoreId6, all non-null.
 */
package com.quamenix.data.storebasket.entity

import json.JsonName

data class StoreInfoEntity(
    @JsonName("id")
    val id: Int,
    @JsonName("name")
    val name: String,
    @JsonName("g1ImsStoreId6")
    val g1ImsStoreId6: String
)
