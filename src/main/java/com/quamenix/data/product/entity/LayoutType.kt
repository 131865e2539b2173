package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * The kind of a CMS item, read from its "_type" (CmsItem.Deserializer picks the class by the same names);
 * NONE is an item of a kind this app does not show.
 */
enum class LayoutType {
    @SerializedName("CmsHeading")
    CMS_HEADING,

    @SerializedName("CmsImage")
    CMS_IMAGE,

    @SerializedName("CmsImagePlusTextCollection")
    CMS_IMAGE_PLUS_TEXT_COLLECTION,

    @SerializedName("CmsImagePlusText")
    CMS_IMAGE_PLUS_TEXT,

    @SerializedName("CmsLink")
    CMS_LINK,

    @SerializedName("CmsProductCollection")
    CMS_PRODUCT_COLLECTION,

    @SerializedName("CmsTicker")
    CMS_TICKER,

    NONE
}
