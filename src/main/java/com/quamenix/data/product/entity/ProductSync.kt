/*
 * Groups a product page's CMS items into header, content and footer lists, each empty when not
 * passed.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductSync(
        @SerializedName("Header")
    val header: List<CmsItem> = listOf(),
        @SerializedName("Content")
    val content: List<CmsItem> = listOf(),
        @SerializedName("Footer")
    val footer: List<CmsItem> = listOf()
)
