package com.quamenix.data.cms.entity

import ng.b_2

/**
 * Each constant binds to its camelCase wire value; an unlisted value does not match any constant.
 */
enum class CmsDataType {
    @b_2("styleIds") STYLE_IDS,
    @b_2("productIdsPlusColor") PRODUCT_IDS_PLUS_COLOR,
    @b_2("hashTag") HASH_TAG
}
