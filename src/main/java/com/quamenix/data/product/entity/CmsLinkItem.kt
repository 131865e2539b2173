/*
 * Holds a link block made of a URL, the CmsImageItem children shown for it, and analytics category
 * and label.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class CmsLinkItem(
        @field:SerializedName("url") val url: String?,
        @field:SerializedName("children") val children: List<CmsImageItem>,
        @field:SerializedName("gaCategory") val gaCategory: String?,
        @field:SerializedName("gaLabel") val gaLabel: String?
) : CmsItem(LayoutType.CMS_LINK)
