package com.quamenix.data.cms.entity

import ng.b_2

/**
 * Both messageOne and url are non-null, so each child entry needs both keys.
 */
data class CmsInfoChildren(
    @b_2("messageOne")
    val messageOne: String,
    @b_2("url")
    val url: String
)
