package com.quamenix.data.cms.entity

import ng.b_2

/**
 * Both lists default to empty, so a response missing either key yields an empty list rather than
 * null.
 */
data class CmsInfoResultSpa(
        @b_2("body")
        val body: List<CmsInfoBodySpa> = listOf(),
        @b_2("categoryPath")
        val categoryPath: List<CmsInfoCategoryPath> = listOf()
)
