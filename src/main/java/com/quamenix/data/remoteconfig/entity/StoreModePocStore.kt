/*
 * Describes one store entry read from remote config JSON, with each property bound by @JsonName to
 * an identically named key.
 */
package com.quamenix.data.remoteconfig.entity

import json.JsonName

/**
 * Unlike PayPromotion, all seven properties are non-nullable, so none can hold null.
 */
data class StoreModePocStore(
    @JsonName("storeLatitude")
    val storeLatitude: Double,

    @JsonName("storeLongitude")
    val storeLongitude: Double,

    @JsonName("storeId")
    val storeId: String,

    @JsonName("storeName")
    val storeName: String,

    @JsonName("isStoreModeEnabled")
    val isStoreModeEnabled: Boolean,

    @JsonName("location")
    val location: String,

    @JsonName("googleMapLink")
    val googleMapLink: String
)
