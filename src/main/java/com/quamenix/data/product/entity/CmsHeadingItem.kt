package com.quamenix.data.product.entity

import ng.b_2

/**
 * gaCategory and gaLabel are non-null here, unlike the other fields, so Kotlin callers assume a
 * value is always present.
 */
data class CmsHeadingItem(
        @field:b_2("content") val content: String?,
        @field:b_2("subContent") val subContent: String?,
        @field:b_2("type") val type: String?,
        @field:b_2("htmlTag") val htmlTag: String?,
        @field:b_2("align") val align: String?,
        @field:b_2("color") val color: String?,
        @field:b_2("id") val id: String?,
        @field:b_2("margins") val margins: String?,
        @field:b_2("gaCategory") val gaCategory: String,
        @field:b_2("gaLabel") val gaLabel: String
) : CmsItem(LayoutType.CMS_HEADING)
