/*
 * Lets ObjectBox store a List<ProductSize> in one String column by handing both conversion
 * directions to GenericJsonConverter, built with SizeListToken's generic type.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductSize
import io.objectbox.converter.PropertyConverter

class ProductSizeListConverter :
    PropertyConverter<List<ProductSize>, String> by GenericJsonConverter<List<ProductSize>>(
        SizeListToken().type
    )
