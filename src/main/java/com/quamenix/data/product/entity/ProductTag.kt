/*
 * Describes one product tag by its group and tag codes, their display names and an optional
 * display flag.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductTag(
    @SerializedName("group")
    val group: String,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("groupName")
    val groupName: String,
    @SerializedName("tagName")
    val tagName: String,
    @SerializedName("display")
    val display: Boolean?
)
