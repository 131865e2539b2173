package com.quamenix.data.product.entity

import ng.b_2

/**
 * children is typed as List<CmsImageItem>, so entries are read as image items only, not dispatched
 * by _type.
 */
data class CmsImagePlusTextItem(
    @b_2("head") val head: String?,
    @b_2("headColor") val headColor: String?,
    @b_2("link") val link: String?,
    @b_2("title") val title: String?,
    @b_2("description") val description: String?,
    @b_2("children") val children: List<CmsImageItem>,
    @b_2("gaCategory") val gaCategory: String?,
    @b_2("gaLabel") val gaLabel: String?
) : CmsItem(LayoutType.CMS_IMAGE_PLUS_TEXT)
