package com.quamenix.data.product.entity

import ng.b_2

/**
 * items holds CmsItem values, so each entry goes through the _type-based deserializer.
 */
data class CmsImagePlusTextCollectionItem(
        @field:b_2("layout") val layout: String,
        @field:b_2("items") val items: List<CmsItem>
) : CmsItem(LayoutType.CMS_IMAGE_PLUS_TEXT_COLLECTION)
