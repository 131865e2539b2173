/*
 * Same pattern for next model product lists: the ObjectBox property converter is fully delegated
 * to a generic JSON converter.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.NextModelProduct
import com.google.gson.reflect.TypeToken

import io.objectbox.converter.PropertyConverter

class NextModelProductConverter :
    PropertyConverter<List<NextModelProduct>, String> by GenericJsonConverter(
        NextModelProductListType().type
    ) {
    /**
     * Gives the delegate the parameterized list type.
     */
    class NextModelProductListType :
        TypeToken<List<NextModelProduct>>()
}
