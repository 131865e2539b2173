/*
 * Describes one recommended product mapped from JSON, with price, rating, images, colors, sizes
 * and other listing fields, each declared nullable.
 */
package com.quamenix.data.product.entity

import com.quamenix.data.collection.entity.CollectionRepresentative
import json.JsonName

/**
 * Declared open so other classes can extend it; unlike PurchaseHistory, it holds l1Ids as a list,
 * and productId, name and images may all be null.
 */
open class RecommendResult(
    @JsonName(value = "prices") val prices: SalesPriceSummary?,
    @JsonName(value = "rating") val rating: ProductCommonRating?,
    @JsonName(value = "representative") val representative: CollectionRepresentative?,
    @JsonName(value = "productId") val productId: String?,
    @JsonName(value = "productType") val productType: String?,
    @JsonName(value = "priceGroup") val priceGroup: String?,
    @JsonName(value = "l1Ids") val l1Ids: List<String>?,
    @JsonName(value = "name") val name: String?,
    @JsonName(value = "genderName") val genderName: String?,
    @JsonName(value = "images") val images: ProductListImageSpa?,
    @JsonName(value = "colors") val colors: List<ProductColorSpa>?,
    @JsonName(value = "sizes") val sizes: List<ProductSizeSpa>?,
    @JsonName(value = "plds") val plds: List<ProductPldSpa>?
)
