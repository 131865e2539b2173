/*
 * Lists the sixteen layout kinds, each bound by @JsonName to its camelCase wire value.
 */
package com.quamenix.data.cms.entity

import json.JsonName

/**
 * Ordinals follow declaration order, so adding constants at the end keeps existing ordinals
 * unchanged.
 */
enum class CmsLayoutType {
    @JsonName("mediaCarousel")
    MEDIA_CAROUSEL,

    @JsonName("singleMedia")
    SINGLE_MEDIA,

    @JsonName("imagePlusText")
    IMAGE_PLUS_TEXT,

    @JsonName("linkList")
    LINK_LIST,

    @JsonName("banner")
    BANNER,

    @JsonName("category")
    CATEGORY,

    @JsonName("header")
    HEADER,

    @JsonName("recommendation")
    RECOMMENDATION,

    /**
     * This wire value is distinct from mediaCarousel, so the two map to different constants.
     */
    @JsonName("mediaCarouselForImage")
    MEDIA_CAROUSEL_FOR_IMAGE,

    @JsonName("linkImage")
    LINK_IMAGE,

    @JsonName("text")
    TEXT,

    @JsonName("productCollection")
    PRODUCT_COLLECTION,

    @JsonName("linkButton")
    LINK_BUTTON,

    @JsonName("imageWithOverlayTextGrid")
    IMAGE_WITH_OVERLAY_TEXT_GRID,

    @JsonName("linkText")
    LINK_TEXT,

    @JsonName("mediaBanner")
    MEDIA_BANNER,
}
