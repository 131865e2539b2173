/*
 * Top-level result holding the properties object and the body and categoryPath lists, none of them
 * nullable.
 */
package com.quamenix.data.cms.entity

import json.JsonName

data class CmsInfoResult(
    @field:JsonName("properties")
    val properties: CmsInfoProperties,
    @field:JsonName("body")
    val body: List<CmsInfoBody>,
    @field:JsonName("categoryPath")
    val categoryPath: List<CmsInfoCategoryPath>
)
