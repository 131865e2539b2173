/*
 * Groups nested CMS items under a layout string, and each element of items is decoded through
 * CmsItem.Deserializer by its own "_type".
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class CmsImagePlusTextCollectionItem(
        @field:SerializedName("layout") val layout: String,
        @field:SerializedName("items") val items: List<CmsItem>
) : CmsItem(LayoutType.CMS_IMAGE_PLUS_TEXT_COLLECTION)
