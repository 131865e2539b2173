/*
 * Pairs a nullable status string with a nullable CmsResultV2 result.
 */
package com.quamenix.data.cms.entity

import json.JsonName

data class CmsV2(
    @JsonName("status")
    val status: String?,

    @JsonName("result")
    val result: CmsResultV2?
)
