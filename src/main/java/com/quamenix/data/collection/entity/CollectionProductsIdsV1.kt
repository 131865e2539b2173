/*
 * Identifies one product variant by its l1Id and color code, with the size and PLD codes optional.
 */
package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

data class CollectionProductsIdsV1(
    @SerializedName("l1Id")
    val l1Id: String,
    @SerializedName("colorCode")
    val colorCode: String,
    @SerializedName("sizeCode")
    val sizeCode: String?,
    @SerializedName("pldCode")
    val pldCode: String?
)
