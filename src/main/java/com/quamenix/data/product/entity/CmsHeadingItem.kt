/*
 * Holds a heading block that CmsItem.Deserializer builds for the "CmsHeading" type: main text and
 * sub-text, presentation hints such as tag, alignment, colour and margins, and analytics category
 * and label.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * Passes CMS_HEADING to the base constructor as its layoutType.
 */
data class CmsHeadingItem(
        @field:SerializedName("content") val content: String?,
        @field:SerializedName("subContent") val subContent: String?,
        @field:SerializedName("type") val type: String?,
        @field:SerializedName("htmlTag") val htmlTag: String?,
        @field:SerializedName("align") val align: String?,
        @field:SerializedName("color") val color: String?,
        @field:SerializedName("id") val id: String?,
        @field:SerializedName("margins") val margins: String?,
        @field:SerializedName("gaCategory") val gaCategory: String,
        @field:SerializedName("gaLabel") val gaLabel: String
) : CmsItem(LayoutType.CMS_HEADING)
