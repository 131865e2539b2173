package com.quamenix.data.product.entity

import ng.b_2

/**
 * Only promotionText, storeStockOnly and tags are nullable, so their keys may be absent or null.
 * Every other property is non-null and must hold a value, including each list, which may be empty.
 */
data class SimilarProductItem(
    @b_2("colors")
    val colors: List<SimilarProductColor>,
    @b_2("genderCategory")
    val genderCategory: String,
    @b_2("images")
    val images: ProductListImageSpa,
    @b_2("l1Id")
    val l1Id: String,
    @b_2("name")
    val name: String,
    @b_2("plds")
    val plds: List<ProductPld>,
    @b_2("prices")
    val prices: ProductPriceSpa,
    @b_2("productId")
    val productId: String,
    @b_2("productType")
    val productType: String,
    @b_2("priceGroup")
    val priceGroup: String,
    @b_2("rating")
    val rating: ProductRating,
    @b_2("representative")
    val representative: ProductRepresentative,
    @b_2("promotionText")
    val promotionText: String?,
    @b_2("sizes")
    val sizes: List<ProductSizeSpa>,
    @b_2("storeStockOnly")
    val storeStockOnly: Boolean?,
    @b_2("tags")
    val tags: List<SimilarProductTag>?,
)
