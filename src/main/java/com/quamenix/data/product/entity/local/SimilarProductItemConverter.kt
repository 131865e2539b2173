/*
 * Lets ObjectBox store a List<Any> property as one String column, delegating conversion to
 * GenericJsonConverter with a TypeToken that keeps the list type.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class SimilarProductItemConverter :
    PropertyConverter<List<Any>, String> by GenericJsonConverter<List<Any>>(
        object : TypeToken<List<Any>>() {}.type
    )
