package com.quamenix.data.cms.entity

import ng.b_2

/**
 * Each constant maps to a lowercase wire value.
 */
enum class CmsDestinationType {
    @b_2("app")
    APP,
    @b_2("web")
    WEB,
    @b_2("search")
    SEARCH,
    @b_2("product")
    PRODUCT
}
