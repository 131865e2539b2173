package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

/**
 * Store photos.
 */
data class CollectionStoreImage(
    @SerializedName(value = "url") val url: String?,
    @SerializedName(value = "width") val width: Int,
    @SerializedName(value = "height") val height: Int
)
