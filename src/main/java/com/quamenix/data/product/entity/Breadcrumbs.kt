/*
 * Holds four optional breadcrumb levels read from JSON. The JSON key "class" maps to clazz because
 * class is a reserved word in Kotlin.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class Breadcrumbs(
    @JsonName("gender")
    val gender: BreadcrumbsData?,

    @JsonName("class")
    val clazz: BreadcrumbsData?,

    @JsonName("category")
    val category: BreadcrumbsData?,

    @JsonName("subcategory")
    val subcategory: BreadcrumbsData?
)
