package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductSku
import io.objectbox.converter.PropertyConverter

/**
 * Lets ObjectBox store a List<ProductSku> in one String column by handing both conversion
 * directions to GenericJsonConverter, built with SkuListToken's generic type.
 */
class ProductSkuListConverter :
    PropertyConverter<List<ProductSku>, String> by GenericJsonConverter<List<ProductSku>>(
        SkuListToken().type
    )
