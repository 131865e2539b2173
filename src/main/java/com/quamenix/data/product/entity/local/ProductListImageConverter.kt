package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductListImage
import io.objectbox.converter.PropertyConverter

/**
 * Stores the list images as one JSON string column.
 */
class ProductListImageConverter :
    PropertyConverter<ProductListImage, String> by GenericJsonConverter(ProductListImage::class.java)
