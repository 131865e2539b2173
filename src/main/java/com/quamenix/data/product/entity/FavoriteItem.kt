package com.quamenix.data.product.entity

import com.quamenix.data.collection.entity.CollectionRepresentative
import json.JsonName

/**
 * The item model for user's favorite.
 * @property l2s a list of L2 items
 */
class FavoriteItem(
        prices: SalesPriceSummary?,
        rating: ProductCommonRating?,
        representative: CollectionRepresentative?,
        productId: String?,
        productType: String?,
        priceGroup: String?,
        l1Ids: List<String>?,
        name: String?,
        genderName: String?,
        images: ProductListImageSpa?,
        colors: List<ProductColorSpa>?,
        sizes: List<ProductSizeSpa>?,
        plds: List<ProductPldSpa>?,
        @JsonName("l2s") val l2s: List<ProductL2>?
) : RecommendResult(prices, rating, representative, productId, productType, priceGroup, l1Ids, name, genderName, images, colors, sizes, plds)
