package com.quamenix.data.cms.entity

import ng.b_2

/**
 * Only _type, type and children are non-null; the other lists and spaces may be absent, so callers
 * must handle null separately from an empty list.
 */
data class CmsInfoBodySpa(
    @b_2("_type")
    val _type: String,
    @b_2("type")
    val type: String,
    @b_2("spaces")
    val spaces: CmsSpaces?,
    @b_2("content")
    val content: List<CmsInfoContentSpa>?,
    @b_2("floatingTickers")
    val floatingTickers: List<FloatingTicker>?,
    @b_2("items")
    val items: List<CmsInfoContentSpa>?,
    @b_2("children")
    val children: List<CmsInfoChildren>,
    @b_2("categoryContainer")
    val categoryContainer: List<CmsInfoContentSpa>?,
    @b_2("linksContainer")
    val linksContainer: List<CmsInfoContentSpa>?
)
