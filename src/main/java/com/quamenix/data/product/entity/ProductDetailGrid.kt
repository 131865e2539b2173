/*
 * Gathers one product's grid data (colors, images, plds, sizes, prices, rating and a
 * CollectionRepresentative), each read under a JsonName key matching its property name.
 */
package com.quamenix.data.product.entity

import com.quamenix.data.collection.entity.CollectionRepresentative
import json.JsonName

/**
 * Only promotionText and storeStockOnly are nullable. As a data class, equality and copy cover all
 * fourteen properties, and the three lists are compared element by element.
 */
data class ProductDetailGrid(
    @JsonName("colors")
    val colors: List<ProductColorSpa>,
    @JsonName("genderName")
    val genderName: String,
    @JsonName("images")
    val images: ProductListImageSpa,
    @JsonName("l1Id")
    val l1Id: String,
    @JsonName("name")
    val name: String,
    @JsonName("plds")
    val plds: List<ProductPldSpa>,
    @JsonName("prices")
    val prices: SalesPriceSummary,
    @JsonName("productId")
    val productId: String,
    @JsonName("priceGroup")
    val priceGroup: String,
    @JsonName("rating")
    val rating: ProductCommonRating,
    @JsonName("representative")
    val representative: CollectionRepresentative,
    @JsonName("promotionText")
    val promotionText: String?,
    @JsonName("sizes")
    val sizes: List<ProductSizeSpa>,
    @JsonName("storeStockOnly")
    val storeStockOnly: Boolean?
)
