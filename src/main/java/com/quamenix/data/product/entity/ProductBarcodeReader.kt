/*
 * Gson model of a barcode lookup response: a status string plus an optional result.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductBarcodeReader(
    @field:SerializedName("status")
    val status: String,
    @field:SerializedName("result")
    val result: ProductBarcodeReaderResult?
)
