/*
 * Groups up to four taxonomy levels (gender, class, category and subcategory), each nullable and
 * mapped from a same-named JSON key.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class TaxonomyParameter(
    @JsonName("gender")
    val gender: ProductTaxonomyGenderItem?,
    @JsonName("classItem")
    val classItem: ProductTaxonomyItem?,
    @JsonName("category")
    val category: ProductTaxonomyItem?,
    @JsonName("subCategory")
    val subCategory: ProductTaxonomyItem?
)
