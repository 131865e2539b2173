package com.quamenix.data.product.entity

import li.b_2

/**
 * Alternate barcode result shape with its own nested types; communicationCode, imsL2Id and l2Id
 * are required, while display and sales flags may be null.
 */
class ProductBarcodeReaderResultSpa(
    @field:b_2("communicationCode")
    val communicationCode: String,
    @field:b_2("color")
    val color: ProductColorSpa?,
    @field:b_2("display")
    val display: Boolean?,
    @field:b_2("genderName")
    val genderName: String?,
    @field:b_2("images")
    val images: ProductListImageSpa?,
    @field:b_2("imsL2Id")
    val imsL2Id: String,
    @field:b_2("l1Ids")
    val l1Ids: List<String>?,
    @field:b_2("l2Id")
    val l2Id: String,
    @field:b_2("name")
    val name: String?,
    @field:b_2("pld")
    val pld: ProductPldSpa?,
    @field:b_2("priceGroup")
    val priceGroup: String?,
    @field:b_2("productId")
    val productId: String?,
    @field:b_2("rating")
    val rating: ProductRating?,
    @field:b_2("representative")
    val representative: ProductRepresentative?,
    @field:b_2("sales")
    val sales: Boolean?,
    @field:b_2("size")
    val size: ProductSizeSpa?,
    @field:b_2("prices")
    val prices: SalesPriceSummarySpa?
)
