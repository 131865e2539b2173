/*
 * Maps one JSON content entry onto Kotlin fields, each bound to a key by its annotation.
 */
package com.quamenix.data.cms.entity

import json.JsonName

/**
 * Only `_type` is non-null; the key "children" fills `content`, whose list and elements may each
 * be null.
 */
data class CmsInfoContentItem(
    @field:JsonName("_type")
    val _type: String,
    @field:JsonName("label")
    val label: String?,
    @field:JsonName("url")
    val url: String?,
    @field:JsonName("linkUrl")
    val linkUrl: String?,
    @field:JsonName("target")
    val target: String?,
    @field:JsonName("type")
    val type: String?,
    @field:JsonName("uppercase")
    val uppercase: Boolean?,
    @field:JsonName("gaCategory")
    val gaCategory: String?,
    @field:JsonName("gaLabel")
    val gaLabel: String?,
    @field:JsonName("children")
    val content: List<CmsInfoContentItemChild?>?
)
