/*
 * Lets ObjectBox store a List<ProductFlag> in one String column by handing both conversion
 * directions to GenericJsonConverter, built with FlagListToken's generic type.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductFlag
import io.objectbox.converter.PropertyConverter

class ProductFragListConverter :
    PropertyConverter<List<ProductFlag>, String> by GenericJsonConverter<List<ProductFlag>>(
        FlagListToken().type
    )
