/*
 * Gson model of a barcode lookup result in a flatter shape than ProductBarcodeReaderResult: it has
 * a single color, size and pld instead of lists, l1Ids as a list, and display and sales as
 * nullable flags.
 */
package com.quamenix.data.product.entity

import com.quamenix.data.collection.entity.CollectionRepresentative
import com.google.gson.annotations.SerializedName

/**
 * communicationCode, imsL2Id and l2Id are the only non-null fields, though Gson does not enforce
 * this. This is a plain class, not a data class, so instances compare by identity and have no
 * copy.
 */
class ProductBarcodeReaderResultSpa(
    @field:SerializedName("communicationCode")
    val communicationCode: String,
    @field:SerializedName("color")
    val color: ProductColorSpa?,
    @field:SerializedName("display")
    val display: Boolean?,
    @field:SerializedName("genderName")
    val genderName: String?,
    @field:SerializedName("images")
    val images: ProductListImageSpa?,
    @field:SerializedName("imsL2Id")
    val imsL2Id: String,
    @field:SerializedName("l1Ids")
    val l1Ids: List<String>?,
    @field:SerializedName("l2Id")
    val l2Id: String,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("pld")
    val pld: ProductPldSpa?,
    @field:SerializedName("priceGroup")
    val priceGroup: String?,
    @field:SerializedName("productId")
    val productId: String?,
    @field:SerializedName("rating")
    val rating: ProductRating?,
    @field:SerializedName("representative")
    val representative: CollectionRepresentative?,
    @field:SerializedName("sales")
    val sales: Boolean?,
    @field:SerializedName("size")
    val size: ProductSizeSpa?,
    @field:SerializedName("prices")
    val prices: SalesPriceSummary?
)
