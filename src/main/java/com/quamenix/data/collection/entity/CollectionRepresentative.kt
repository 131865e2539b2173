/*
 * Gson maps an optional color code and an optional list of flags.
 */
package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

data class CollectionRepresentative(
    @SerializedName(value = "colorCode") val colorCode: String?,
    @SerializedName(value = "flags") val flags: List<CollectionFlag>?
)
