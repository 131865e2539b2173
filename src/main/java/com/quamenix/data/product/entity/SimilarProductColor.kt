package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the JSON key named in its SerializedName annotation. Only the display field is a
 * nested type.
 */
data class SimilarProductColor(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("displayCode")
    val displayCode: String,
    @SerializedName("filterCode")
    val filterCode: String,
    @SerializedName("display")
    val display: DisplayFlag,
)
