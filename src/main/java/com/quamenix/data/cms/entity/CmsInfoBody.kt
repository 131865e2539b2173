package com.quamenix.data.cms.entity

import ng.b_2

/**
 * All fields are non-null, so every listed key must be present to map.
 */
data class CmsInfoBody(
    @b_2("_type")
    val _type: String,
    @b_2("type")
    val type: String,
    @b_2("content")
    val content: List<CmsInfoContent>
)
