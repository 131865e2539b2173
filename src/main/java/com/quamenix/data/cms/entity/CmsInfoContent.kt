/*
 * Holds one content entry read from a JSON payload as a flat record, with each property tied to a
 * JSON key by its annotation. Most values are plain strings or flags, while the nested items and
 * children lists carry sub-entries of their own types, so one object can describe a tree. All
 * forty properties are nullable, so an absent or null key can be held as null rather than needing
 * a value.
 */
package com.quamenix.data.cms.entity

import json.JsonName

data class CmsInfoContent(
    @field:JsonName("_type") val _type: String?,
    @field:JsonName("content") val content: String?,
    @field:JsonName("type") val type: String?,
    @field:JsonName("label") val label: String?,
    @field:JsonName("url") val url: String?,
    @field:JsonName("linkUrl") val linkUrl: String?,
    @field:JsonName("align") val align: String?,
    @field:JsonName("color") val color: String?,
    @field:JsonName("icon") val icon: String?,
    @field:JsonName("id") val id: String?,
    @field:JsonName("imageUrl") val imageUrl: String?,
    @field:JsonName("link") val link: String?,
    @field:JsonName("linkText") val linkText: String?,
    @field:JsonName("linkTextIcon") val linkTextIcon: String?,
    @field:JsonName("description") val description: String?,
    @field:JsonName("target") val target: String?,
    @field:JsonName("imageAlt") val imageAlt: String?,
    @field:JsonName("formLabel") val formLabel: Boolean?,
    @field:JsonName("uppercase") val uppercase: Boolean?,
    @field:JsonName("margins") val margins: String?,
    @field:JsonName("marginType") val marginType: String?,
    @field:JsonName("gaCategory") val gaCategory: String?,
    @field:JsonName("gaLabel") val gaLabel: String?,
    @field:JsonName("weak") val weak: Boolean?,
    @field:JsonName("defaultIndex") val defaultIndex: Int?,
    @field:JsonName("enableAutoHide") val enableAutoHide: Boolean?,
    @field:JsonName("hasNavigationButton") val hasNavigationButton: Boolean?,
    @field:JsonName("favoriteButtonHidden") val favoriteButtonHidden: Boolean?,
    @field:JsonName("autoPlay") val autoPlay: Boolean?,
    @field:JsonName("isFullScreen") val isFullScreen: Boolean?,
    @field:JsonName("selectedType") val selectedType: String?,
    @field:JsonName("categoryId") val categoryId: String?,
    @field:JsonName("genderCode") val genderCode: String?,
    @field:JsonName("filter") val filter: String?,
    @field:JsonName("pageType") val pageType: String?,
    @field:JsonName("scheme") val scheme: String?,
    @field:JsonName("gender") val gender: String?,
    @field:JsonName("contentsType") val contentsType: String?,
    @field:JsonName("items") val items: List<CmsInfoContentItem>?,
    @field:JsonName("children") val children: List<CmsInfoContentItemChild>?
)
