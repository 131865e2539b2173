/*
 * Lets ObjectBox store a List<ProductPld> in one String column by handing both conversion
 * directions to GenericJsonConverter, built with PldListToken's generic type.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductPld
import io.objectbox.converter.PropertyConverter

class ProductPldListConverter :
    PropertyConverter<List<ProductPld>, String> by GenericJsonConverter<List<ProductPld>>(
        PldListToken().type
    )
