package com.quamenix.data.cms.entity

import ng.b_2

/**
 * Ratios arrive as strings, not numbers, so they need parsing before layout math; only _type is
 * required.
 */
data class CmsImageSpa(
    @b_2("_type")
    val _type: String,
    @b_2("smallMediumImageUrl")
    val smallMediumImageUrl: String?,
    @b_2("largeImageUrl")
    val largeImageUrl: String?,
    @b_2("smallMediumImageRatio")
    val smallMediumImageRatio: String?,
    @b_2("largeImageRatio")
    val largeImageRatio: String?,
    @b_2("altText")
    val altText: String?,
    @b_2("height")
    val height: Int?,
    @b_2("width")
    val width: Int?,
)
