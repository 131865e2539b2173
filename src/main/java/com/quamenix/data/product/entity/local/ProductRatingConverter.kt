package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductRating
import io.objectbox.converter.PropertyConverter

/**
 * Stores a product's rating as one JSON string column.
 */
class ProductRatingConverter :
    PropertyConverter<ProductRating, String> by GenericJsonConverter(ProductRating::class.java)
