package com.quamenix.data.product.entity

/**
 * The taxonomy tree kept on the device: read it back, or replace it (false when it could not be written).
 */
interface TaxonomyReaderLocal {
    fun readTaxonomyTree(): ProductTaxonomyResult

    fun writeTaxonomyTree(tree: ProductTaxonomyResult): Boolean
}
