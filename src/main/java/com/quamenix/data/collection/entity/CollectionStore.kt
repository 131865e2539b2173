package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName key is the literal text "storeId(variable)", and storeId may be null.
 */
data class CollectionStore(
    @SerializedName(value = "storeId(variable)") val storeId: CollectionStoreId?
)
