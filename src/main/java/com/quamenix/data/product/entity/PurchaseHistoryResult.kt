/*
 * Wraps a nullable list of purchase-history entries mapped from JSON, each entry bundling price,
 * image, color, size, rating and representative data for one product.
 */
package com.quamenix.data.product.entity

import com.quamenix.data.collection.entity.CollectionRepresentative
import json.JsonName

/**
 * items is nullable, so callers must treat null apart from an empty list.
 */
data class PurchaseHistoryResult(
    @JsonName(value = "items") val items: List<PurchaseHistory>?
) {

    /**
     * productId, name and images are declared non-null, unlike every other field here, so code
     * reading them needs no null checks.
     */
    data class PurchaseHistory(
        @JsonName(value = "prices") val prices: SalesPriceSummary?,
        @JsonName(value = "productId") val productId: String,
        @JsonName(value = "colors") val colors: List<ProductColorSpa>?,
        @JsonName(value = "genderName") val genderName: String?,
        @JsonName(value = "images") val images: ProductListImageSpa,
        @JsonName(value = "l1Id") val l1Id: String?,
        @JsonName(value = "name") val name: String,
        @JsonName(value = "plds") val plds: List<ProductPldSpa>?,
        @JsonName(value = "priceGroup") val priceGroup: String?,
        @JsonName(value = "promotionText") val promotionText: String?,
        @JsonName(value = "rating") val rating: ProductCommonRating?,
        @JsonName(value = "representative") val representative: CollectionRepresentative?,
        @JsonName(value = "sizes") val sizes: List<ProductSizeSpa>?
    )
}
