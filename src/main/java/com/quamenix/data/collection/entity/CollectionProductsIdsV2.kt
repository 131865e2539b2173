/*
 * Gson maps the "l2Id" and "isRepresentative" keys to two non-null properties.
 */
package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

data class CollectionProductsIdsV2(
    @SerializedName("l2Id") val l2Id: String,
    @SerializedName("isRepresentative") val isRepresentative: Boolean
)
