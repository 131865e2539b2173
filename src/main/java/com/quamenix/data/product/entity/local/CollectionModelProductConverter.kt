/*
 * Stores a collection model product list as one string column by delegating to a generic JSON
 * converter.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.CollectionModelProduct
import com.google.gson.reflect.TypeToken

import io.objectbox.converter.PropertyConverter

class CollectionModelProductConverter :
    PropertyConverter<List<CollectionModelProduct>, String> by GenericJsonConverter(
        CollectionModelProductListType().type
    ) {
    /**
     * Subclassing captures the full list type despite erasure.
     */
    class CollectionModelProductListType :
        TypeToken<List<CollectionModelProduct>>()
}
