package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductBaseSku
import io.objectbox.converter.PropertyConverter

/**
 * Stores the representative SKU as one JSON string column.
 */
class ProductBaseSkuConverter :
    PropertyConverter<ProductBaseSku, String> by GenericJsonConverter(ProductBaseSku::class.java)
