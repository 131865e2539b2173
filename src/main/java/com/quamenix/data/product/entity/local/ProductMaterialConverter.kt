package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductMaterial
import io.objectbox.converter.PropertyConverter

/**
 * Stores the material texts as one JSON string column.
 */
class ProductMaterialConverter :
    PropertyConverter<ProductMaterial, String> by GenericJsonConverter(ProductMaterial::class.java)
