/*
 * Holds one tag on a similar product, read by Gson from the SerializedName keys.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * Only isMatched is nullable, so callers must handle it being absent.
 */
data class SimilarProductTag(
    @SerializedName("group")
    val group: String,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("groupName")
    val groupName: String,
    @SerializedName("tagName")
    val tagName: String,
    @SerializedName("isMatched")
    val isMatched: Boolean?,
)
