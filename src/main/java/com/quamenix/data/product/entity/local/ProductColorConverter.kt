package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductColor
import io.objectbox.converter.PropertyConverter

/**
 * Stores a SKU's color as one JSON string column.
 */
class ProductColorConverter :
    PropertyConverter<ProductColor, String> by GenericJsonConverter(ProductColor::class.java)
