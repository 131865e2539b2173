/*
 * Taxonomy entry mapped from JSON; id and name override ProductTaxonomyCodeItemBase, while key and
 * parents are nullable extras.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class ProductTaxonomyItem(
    @JsonName(value = "id")
    override val id: Int,
    @JsonName(value = "name")
    override val name: String?,
    @JsonName(value = "key")
    val key: String?,
    @JsonName(value = "parents")
    val parents: List<ProductTaxonomyCodeItem>?
) : ProductTaxonomyCodeItemBase
