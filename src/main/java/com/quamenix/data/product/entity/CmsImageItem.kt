/*
 * Holds one image as two URLs, small/medium and large, plus analytics category and label.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * No "_type" case in CmsItem.Deserializer builds this class; it is decoded only as an element of
 * lists typed CmsImageItem.
 */
data class CmsImageItem(
    @SerializedName("smallMediumImageUrl") val imageUrl: String?,
    @SerializedName("largeImageUrl") val largeImageUrl: String?,
    @SerializedName("gaCategory") val gaCategory: String?,
    @SerializedName("gaLabel") val gaLabel: String?
) : CmsItem(LayoutType.CMS_IMAGE)
