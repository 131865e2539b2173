package com.quamenix.data.product.entity

import ng.b_2

/**
 * url may be null; children is a non-null list of image items.
 */
data class CmsLinkItem(
        @field:b_2("url") val url: String?,
        @field:b_2("children") val children: List<CmsImageItem>,
        @field:b_2("gaCategory") val gaCategory: String?,
        @field:b_2("gaLabel") val gaLabel: String?
) : CmsItem(LayoutType.CMS_LINK)
