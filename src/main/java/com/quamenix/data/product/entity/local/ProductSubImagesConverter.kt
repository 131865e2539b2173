/*
 * Lets ObjectBox store a List of ProductSubImage as one String column, with both directions of
 * conversion delegated to GenericJsonConverter.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductSubImage
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

/**
 * The anonymous TypeToken subclass keeps the full List<ProductSubImage> type, which erasure would
 * otherwise drop.
 */
class ProductSubImagesConverter :
    PropertyConverter<List<ProductSubImage>, String> by GenericJsonConverter<List<ProductSubImage>>(
        object : TypeToken<List<ProductSubImage>>() {}.type
    )
