/*
 * Shared shape for taxonomy entries, made of a numeric id and an optional name.
 */
package com.quamenix.data.product.entity

interface ProductTaxonomyCodeItemBase {
    val id: Int
    val name: String?
}
