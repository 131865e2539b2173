/*
 * Gson model of a product found by barcode. It adds prices, flags, rating and identifier fields on
 * top of the shared ProductBase data.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * Only the first six parameters are SerializedName properties of this class. The rest are passed
 * unchanged to the ProductBase constructor, which decides how they are stored. Gson ignores Kotlin
 * nullability, so imsL2Id and communicationCode can still be null if the JSON lacks them.
 */
class ProductBarcodeReaderResult(
    @field:SerializedName("prices")
    val prices: SalesPriceSummary?,
    @field:SerializedName("flags")
    val flags: List<ProductFlag>?,
    @field:SerializedName("rating")
    val rating: ProductCommonRating?,
    @field:SerializedName("l2Id")
    val l2Id: String?,
    @field:SerializedName("imsL2Id")
    val imsL2Id: String,
    @field:SerializedName("communicationCode")
    val communicationCode: String,
    productId: String?,
    priceGroupSequence: String?,
    l1Id: String?,
    name: String?,
    genderName: String?,
    repColorDisplayCode: String?,
    repSku: ProductBaseSku?,
    listImages: ProductListImage?,
    colors: List<ProductColor>?,
    salesAvailable: Boolean,
    displayAvailable: Boolean,
    sizes: List<ProductSize>?,
    plds: List<ProductPld>?
) : ProductBase(
    productId = productId,
    priceGroupSequence = priceGroupSequence,
    l1Id = l1Id,
    name = name,
    genderName = genderName,
    repColorDisplayCode = repColorDisplayCode,
    repSku = repSku,
    listImages = listImages,
    colors = colors,
    salesAvailable = salesAvailable,
    displayAvailable = displayAvailable,
    sizes = sizes,
    plds = plds
)
