/*
 * Holds one product list entry parsed from JSON by Gson, with each property bound by
 * @SerializedName to the JSON key of the same name.
 */
package com.quamenix.data.product.entity

import com.quamenix.data.collection.entity.CollectionRepresentative
import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection rather than through this constructor, so a key missing from the
 * JSON can leave a non-null property such as storeStockOnly or promotionText holding its default
 * or null.
 */
data class ProductItem(
    @SerializedName("colors")
    val colors: List<ProductColorSpa>,
    @SerializedName("genderName")
    val genderName: String,
    @SerializedName("images")
    val images: ProductListImageSpa,
    @SerializedName("l1Id")
    val l1Id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("plds")
    val plds: List<ProductPldSpa>,
    @SerializedName("prices")
    val prices: SalesPriceSummary,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("priceGroup")
    val priceGroup: String,
    @SerializedName("rating")
    val rating: ProductCommonRating,
    @SerializedName("representative")
    val representative: CollectionRepresentative,
    @SerializedName("promotionText")
    val promotionText: String,
    @SerializedName("sizes")
    val sizes: List<ProductSizeSpa>,
    @SerializedName("storeStockOnly")
    val storeStockOnly: Boolean
)
