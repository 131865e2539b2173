package com.quamenix.data.cms.entity

import ng.b_2

/**
 * Both fields are nullable because a response may omit status or result.
 */
data class Cms(
    @b_2("status")
    val status: String?,
    @b_2("result")
    val result: CmsResult?
)
