/*
 * Describes one sellable SKU: its own JSON fields plus the shared SKU data that it hands up to
 * ProductBaseSku through the constructor.
 */
package com.quamenix.data.product.entity

import json.JsonName

class ProductSku(
    @JsonName("prices") var prices: ProductSalesPrice?,
    @JsonName("flags") val flags: List<ProductFlag>?,
    @JsonName("backInStockAvailable") var backInStockAvailable: Boolean,
    @JsonName("limitedPurchase") val limitedPurchase: LimitedPurchase?,
    @JsonName("searchInOtherStoresAvailable") val searchInOtherStoresAvailable: Boolean?,
    var isRepresentative: Boolean = false,
    l2Id: String?,
    alterationGroupId: String?,
    skuCode: String?,
    color: ProductColor?,
    size: ProductSize?,
    pld: ProductPld?,
    salesAvailable: Boolean,
    displayAvailable: Boolean,
    isFavorite: Boolean,
    wishProductId: String?
) : ProductBaseSku(
    l2Id,
    alterationGroupId,
    skuCode,
    color,
    size,
    pld,
    salesAvailable,
    displayAvailable,
    isFavorite
)
