/*
 * Holds one similar product as parsed by Gson, each property filled from the JSON key in its
 * SerializedName annotation. Images, prices, rating, representative and the color, pld, size and
 * tag lists are nested types, and only promotionText, storeStockOnly and tags are declared
 * nullable.
 */
package com.quamenix.data.product.entity

import com.quamenix.data.collection.entity.CollectionRepresentative
import com.google.gson.annotations.SerializedName

/**
 * Gson can build this class without running its constructor, so a key missing from the JSON may
 * leave a non-null property null at runtime.
 */
data class SimilarProductItem(
    @SerializedName("colors")
    val colors: List<SimilarProductColor>,
    @SerializedName("genderCategory")
    val genderCategory: String,
    @SerializedName("images")
    val images: ProductListImageSpa,
    @SerializedName("l1Id")
    val l1Id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("plds")
    val plds: List<ProductPld>,
    @SerializedName("prices")
    val prices: SalesPriceSummary,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("productType")
    val productType: String,
    @SerializedName("priceGroup")
    val priceGroup: String,
    @SerializedName("rating")
    val rating: ProductRating,
    @SerializedName("representative")
    val representative: CollectionRepresentative,
    @SerializedName("promotionText")
    val promotionText: String?,
    @SerializedName("sizes")
    val sizes: List<ProductSizeSpa>,
    @SerializedName("storeStockOnly")
    val storeStockOnly: Boolean?,
    @SerializedName("tags")
    val tags: List<SimilarProductTag>?,
)
