package com.quamenix.data.cms.entity

import ng.b_2

/**
 * Holds only the name key; any other keys in the entry are not mapped.
 */
data class CmsInfoCategoryPath(
    @b_2("name")
    val name: String
)
