/*
 * Holds an image-plus-text block: an optional head with its colour, a link, a title and a
 * description, the images shown with them, and analytics labels.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * Children are decoded directly as CmsImageItem, so they skip the "_type" switch.
 */
data class CmsImagePlusTextItem(
    @SerializedName("head") val head: String?,
    @SerializedName("headColor") val headColor: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("children") val children: List<CmsImageItem>,
    @SerializedName("gaCategory") val gaCategory: String?,
    @SerializedName("gaLabel") val gaLabel: String?
) : CmsItem(LayoutType.CMS_IMAGE_PLUS_TEXT)
