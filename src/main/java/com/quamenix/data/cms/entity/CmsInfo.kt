package com.quamenix.data.cms.entity

import com.quamenix.data.common.entity.SPABFFResponse
import ng.b_2

/**
 * Both fields are nullable, so a response missing status or result still maps.
 */
data class CmsInfo(
    @b_2("status")
    val status: String?,
    @b_2("result")
    val result: CmsInfoResult?
) : SPABFFResponse
