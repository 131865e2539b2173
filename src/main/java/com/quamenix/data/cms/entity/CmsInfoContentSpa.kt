/*
 * Holds one node of CMS page content read from JSON, with every property bound to a JSON key
 * through @JsonName. Content, subContent and image stay as raw Gson JsonElement trees, so their
 * shape is left to whoever reads them later. The children and items lists hold further
 * CmsInfoContentSpa values, so one root object can carry a whole tree of nested blocks. Most
 * fields are nullable, so code that reads them must handle any key that is missing.
 */
package com.quamenix.data.cms.entity

import com.google.gson.JsonElement
import json.JsonName

data class CmsInfoContentSpa(
    @JsonName("_type") val _type: String,
    @JsonName("content") val content: JsonElement?,
    @JsonName("subContent") val subContent: JsonElement?,
    @JsonName("hasArrows") val hasArrow: Boolean?,
    @JsonName("carouselType") val carouselType: String?,
    @JsonName("autoplay") val autoplay: Boolean?,
    @JsonName("delay") val delay: Int?,
    @JsonName("mobileVisibility") val mobileVisibility: Boolean?,
    @JsonName("htmlTag") val htmlTag: String?,
    @JsonName("type") val type: String?,
    @JsonName("layout") val layout: String?,
    @JsonName("label") val label: String?,
    @JsonName("url") val url: String?,
    @JsonName("link") val link: String?,
    @JsonName("categoryLink") val categoryLink: String?,
    @JsonName("disabled") val disabled: Boolean?,
    @JsonName("align") val align: String?,
    @JsonName("alignment") val alignment: String?,
    @JsonName("iconName") val iconName: String?,
    @JsonName("iconPosition") val iconPosition: String?,
    @JsonName("margins") val margins: String?,
    @JsonName("title") val title: String?,
    @JsonName("text") val text: String?,
    @JsonName("headingText") val headingText: String?,
    @JsonName("description") val description: String?,
    @JsonName("color") val color: String?,
    @JsonName("textColor") val textColor: String?,
    @JsonName("productIds") val productIds: CmsProductId?,
    @JsonName("productPrice") val productPrice: String?,
    @JsonName("priceText") val priceText: String?,
    @JsonName("priceLabel") val priceLabel: String?,
    @JsonName("priceColor") val priceColor: String?,
    @JsonName("priceTextColor") val priceTextColor: String?,
    @JsonName("flag") val flag: String?,
    @JsonName("flagColor") val flagColor: String?,
    @JsonName("buttonLabel") val buttonLabel: String?,
    @JsonName("productName") val productName: String?,
    @JsonName("modelName") val modelName: String?,
    @JsonName("modelNameColor") val modelNameColor: String?,
    @JsonName("copyrightText") val copyrightText: String?,
    @JsonName("copyrightTextColor") val copyrightTextColor: String?,
    @JsonName("categoryText") val categoryText: String?,
    @JsonName("logoImage") val logoImage: List<CmsImageSpa>?,
    @JsonName("largeImageUrl") val largeImageUrl: String?,
    @JsonName("smallMediumImageUrl") val smallMediumImageUrl: String?,
    @JsonName("smallMediumVideoUrl") val smallMediumVideoUrl: String?,
    @JsonName("smallMediumPosterImage") val smallMediumPosterImage: String?,
    @JsonName("src") val src: String?,
    @JsonName("loop") val loop: Boolean? = false,
    @JsonName("altText") val altText: String?,
    @JsonName("height") val height: Int?,
    @JsonName("width") val width: Int?,
    @JsonName("spaces") val spaces: CmsSpaces?,
    @JsonName("scheme") val scheme: String?,
    @JsonName("styleIds") val styleIds: List<String>?,
    @JsonName("dataType") val dataType: CmsDataType?,
    @JsonName("filterType") val filterType: String?,
    @JsonName("hashTag") val hashTag: String?,
    @JsonName("productIdsAndColors") val productIdsAndColors: CmsProductIdsAndColors?,
    @JsonName("contentType") val contentType: String?,
    @JsonName("gaCategory") val gaCategory: String?,
    @JsonName("gaLabel") val gaLabel: String?,
    @JsonName("displayViewItemButton") val displayViewItemButton: Boolean?,
    @JsonName("viewItemButtonText") val viewItemButtonText: String?,
    @JsonName("textWithProductPrice") val textWithProductPrice: String?,
    @JsonName("textWithProductPriceSecond") val textWithProductPriceSecond: String?,
    @JsonName("productPriceSecond") val productPriceSecond: String?,
    @JsonName("priceSize") val priceSize: PriceSizeType,
    @JsonName("head") val head: String?,
    @JsonName("headColor") val headColor: String?,
    @JsonName("children") val children: List<CmsInfoContentSpa>?,
    @JsonName("items") val items: List<CmsInfoContentSpa>?,
    @JsonName("image") val image: JsonElement?,
    @JsonName("smallMediumImageRatio") val smallMediumImageRatio: String?,
    @JsonName("largeImageRatio") val largeImageRatio: String?
)
