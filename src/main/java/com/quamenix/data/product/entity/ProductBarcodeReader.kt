package com.quamenix.data.product.entity

import li.b_2

/**
 * Response envelope for a barcode lookup; result may be absent, so callers must handle null.
 */
data class ProductBarcodeReader(
    @field:b_2("status")
    val status: String,
    @field:b_2("result")
    val result: ProductBarcodeReaderResult?
)
