package com.quamenix.data.cms.entity

import json.JsonName

/**
 * Every property is nullable, so readers must handle missing values. Only disable has a default
 * (null), so a direct Kotlin constructor call must pass every other argument. Prices, colors and
 * sizes are stored as raw strings or ints and are not parsed here.
 */
data class CmsLayout(
    @JsonName("imageUrl")
    val imageUrl: String?,
    @JsonName("title")
    val title: String?,
    @JsonName("text")
    val text: String?,
    @JsonName("description")
    val description: String?,
    @JsonName("targetKey")
    val targetKey: String?,
    @JsonName("scheme")
    val scheme: String?,
    @JsonName("price")
    val price: String?,
    @JsonName("priceColor")
    val priceColor: String?,
    @JsonName("flagName")
    val flagName: String?,
    @JsonName("flagColor")
    val flagColor: String?,
    @JsonName("titleColor")
    val titleColor: String?,
    @JsonName("headerType")
    val headerType: String?,
    @JsonName("label")
    val label: String?,
    @JsonName("disable")
    val disable: Boolean? = null,
    @JsonName("favoriteButtonHidden")
    val favoriteButtonHidden: Boolean?,
    @JsonName("videoUrl")
    val videoUrl: String?,
    @JsonName("altText")
    val altText: String?,
    @JsonName("loop")
    val loop: Boolean?,
    @JsonName("width")
    val width: Int?,
    @JsonName("height")
    val height: Int?,
    @JsonName("imageSize")
    val imageSize: String?,
    @JsonName("uppercase")
    val uppercase: Boolean?,
    @JsonName("alignment")
    val alignment: String?,
    @JsonName("margins")
    val margins: String?,
    @JsonName("type")
    val type: String?,
    @JsonName("buttonLabel")
    val buttonLabel: String?,
    @JsonName("layout")
    val layout: String?,
    @JsonName("logoImage")
    val logoImage: List<ImageVideoLayout>?,
    @JsonName("color")
    val color: String?,
    @JsonName("productName")
    val productName: String?,
    @JsonName("modelName")
    val modelName: String?,
    @JsonName("categoryText")
    val categoryText: String?,
    @JsonName("modelNameColor")
    val modelNameColor: String?,
    @JsonName("copyrightText")
    val copyrightText: String?,
    @JsonName("copyrightTextColor")
    val copyrightTextColor: String?,
)
