/*
 * Maps one nested child entry from JSON, with its own list of `CmsInfoContent` values bound to the
 * key "children".
 */
package com.quamenix.data.cms.entity

import json.JsonName

/**
 * Here `type` and `linkUrl` are non-null while `_type` is nullable, the opposite of
 * `CmsInfoContentItem`.
 */
data class CmsInfoContentItemChild(
    @field:JsonName("_type")
    val _type: String?,
    @field:JsonName("type")
    val type: String,
    @field:JsonName("uppercase")
    val uppercase: Boolean?,
    @field:JsonName("src")
    val src: String?,
    @field:JsonName("alt")
    val alt: String?,
    @field:JsonName("height")
    val height: Int?,
    @field:JsonName("width")
    val width: Int?,
    @field:JsonName("label")
    val label: String?,
    @field:JsonName("linkUrl")
    val linkUrl: String,
    @field:JsonName("gaCategory")
    val gaCategory: String?,
    @field:JsonName("gaLabel")
    val gaLabel: String?,
    @field:JsonName("children")
    val children: List<CmsInfoContent?>?
)
