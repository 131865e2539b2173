package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductSalesPrice
import io.objectbox.converter.PropertyConverter

/**
 * Stores a SKU's prices as one JSON string column.
 */
class ProductSalesPriceConverter :
    PropertyConverter<ProductSalesPrice, String> by GenericJsonConverter(ProductSalesPrice::class.java)
