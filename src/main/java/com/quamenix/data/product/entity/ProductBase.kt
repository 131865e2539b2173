package com.quamenix.data.product.entity

import json.JsonName

/**
 * Fields every product response shares; ProductResult adds the detail texts and SKUs.
 */
open class ProductBase(
    @JsonName("productId") val productId: String?,
    @JsonName("priceGroupSequence") val priceGroupSequence: String?,
    @JsonName("l1Id") val l1Id: String?,
    @JsonName("name") val name: String?,
    @JsonName("genderName") val genderName: String?,
    @JsonName("repColorDisplayCode") val repColorDisplayCode: String?,
    @JsonName("repSku") val repSku: ProductBaseSku?,
    @JsonName("listImages") val listImages: ProductListImage?,
    @JsonName("colors") val colors: List<ProductColor>?,
    @JsonName("salesAvailable") val salesAvailable: Boolean,
    @JsonName("displayAvailable") val displayAvailable: Boolean,
    @JsonName("sizes") val sizes: List<ProductSize>?,
    @JsonName("plds") val plds: List<ProductPld>?
)
