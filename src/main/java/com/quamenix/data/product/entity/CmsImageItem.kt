package com.quamenix.data.product.entity

import ng.b_2

/**
 * The JSON key smallMediumImageUrl is read into imageUrl; largeImageUrl keeps its own name.
 */
data class CmsImageItem(
    @b_2("smallMediumImageUrl") val imageUrl: String?,
    @b_2("largeImageUrl") val largeImageUrl: String?,
    @b_2("gaCategory") val gaCategory: String?,
    @b_2("gaLabel") val gaLabel: String?
) : CmsItem(LayoutType.CMS_IMAGE)
