/*
 * Models one product's detail payload. The detail-only fields map to JSON keys through @JsonName
 * and are stored on ProductResult itself. The shared listing fields, such as productId, colors and
 * sizes, come in as plain constructor parameters and are forwarded to ProductBase. The copy method
 * builds a new instance from the current values, so a caller can change a few fields and leave the
 * original object untouched.
 */
package com.quamenix.data.product.entity

import json.JsonName

class ProductResult(
    @JsonName("subImages")
    var subImages: List<ProductSubImage>? = null,
    @JsonName("catchCopy")
    var catchCopy: String? = null,
    @JsonName("shortDescription")
    var shortDescription: String? = null,
    @JsonName("longDescription")
    var longDescription: String? = null,
    @JsonName("customerServiceInformation")
    var customerServiceInformation: String? = null,
    @JsonName("rating")
    var rating: ProductRating? = null,
    @JsonName("sizeInformation")
    var sizeInformation: String? = null,
    @JsonName("sizeChartUrl")
    var sizeChartUrl: String? = null,
    @JsonName("multiBuy")
    var multiBuy: ProductMultiBuy? = null,
    @JsonName("kingPromotion")
    var kingPromotion: ProductKingPromotion? = null,
    @JsonName("flags")
    var flags: List<ProductFlag>? = null,
    @JsonName("material")
    var material: ProductMaterial? = null,
    @JsonName("skus")
    val skus: List<ProductSku>? = null,
    @JsonName("alterations")
    val alterations: Map<String, ProductAlteration>? = null,
    @JsonName("l1Ids")
    val l1Ids: List<String>? = null,
    @JsonName("writeReviewAvailable")
    val writeReviewAvailable: Boolean,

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
) {
    // Acts like a data-class copy: each of the 29 parameters defaults to the current value, so
    // copy(name = "X") returns a new ProductResult that differs only in name. The copy is shallow,
    // because lists, maps and nested objects are passed by reference and both instances share
    // them. Any field added to either constructor must also be added here, or copies will not
    // carry its value.
    fun copy(
        subImages: List<ProductSubImage>? = this.subImages,
        catchCopy: String? = this.catchCopy,
        shortDescription: String? = this.shortDescription,
        longDescription: String? = this.longDescription,
        customerServiceInformation: String? = this.customerServiceInformation,
        rating: ProductRating? = this.rating,
        sizeInformation: String? = this.sizeInformation,
        sizeChartUrl: String? = this.sizeChartUrl,
        multiBuy: ProductMultiBuy? = this.multiBuy,
        kingPromotion: ProductKingPromotion? = this.kingPromotion,
        flags: List<ProductFlag>? = this.flags,
        material: ProductMaterial? = this.material,
        skus: List<ProductSku>? = this.skus,
        alterations: Map<String, ProductAlteration>? = this.alterations,
        l1Ids: List<String>? = this.l1Ids,
        writeReviewAvailable: Boolean = this.writeReviewAvailable,
        productId: String? = this.productId,
        priceGroupSequence: String? = this.priceGroupSequence,
        l1Id: String? = this.l1Id,
        name: String? = this.name,
        genderName: String? = this.genderName,
        repColorDisplayCode: String? = this.repColorDisplayCode,
        repSku: ProductBaseSku? = this.repSku,
        listImages: ProductListImage? = this.listImages,
        colors: List<ProductColor>? = this.colors,
        salesAvailable: Boolean = this.salesAvailable,
        displayAvailable: Boolean = this.displayAvailable,
        sizes: List<ProductSize>? = this.sizes,
        plds: List<ProductPld>? = this.plds
    ) = ProductResult(
        subImages = subImages,
        catchCopy = catchCopy,
        shortDescription = shortDescription,
        longDescription = longDescription,
        customerServiceInformation = customerServiceInformation,
        rating = rating,
        sizeInformation = sizeInformation,
        sizeChartUrl = sizeChartUrl,
        multiBuy = multiBuy,
        kingPromotion = kingPromotion,
        flags = flags,
        material = material,
        skus = skus,
        alterations = alterations,
        l1Ids = l1Ids,
        writeReviewAvailable = writeReviewAvailable,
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
}
