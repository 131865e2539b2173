/*
 * One breadcrumb entry with a level, a name and a locale, each of which may be null.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class BreadcrumbsData(
    @JsonName("level")
    val level: Int?,

    @JsonName("name")
    val name: String?,

    @JsonName("locale")
    val locale: String?
)
