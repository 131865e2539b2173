/*
 * Holds a taxonomy response in four nullable lists; genders use their own item type, while
 * classes, categories and subcategories share ProductTaxonomyItem.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class ProductTaxonomyResult(
    @JsonName(value = "genders") val genders: List<ProductTaxonomyGenderItem>?,
    @JsonName(value = "classes") val classes: List<ProductTaxonomyItem>?,
    @JsonName(value = "categories") val categories: List<ProductTaxonomyItem>?,
    @JsonName(value = "subcategories") val subcategories: List<ProductTaxonomyItem>?
)
