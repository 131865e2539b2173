/*
 * Gson model of an image entry with small-medium and large image URLs, their ratios kept as
 * strings, alt text and integer dimensions.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

/**
 * _type is the only non-nullable property, but with no default values Gson fills fields
 * reflectively, so a missing _type key can still leave it null.
 */
data class CmsImageSpa(
    @SerializedName("_type")
    val _type: String,
    @SerializedName("smallMediumImageUrl")
    val smallMediumImageUrl: String?,
    @SerializedName("largeImageUrl")
    val largeImageUrl: String?,
    @SerializedName("smallMediumImageRatio")
    val smallMediumImageRatio: String?,
    @SerializedName("largeImageRatio")
    val largeImageRatio: String?,
    @SerializedName("altText")
    val altText: String?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("width")
    val width: Int?,
)
