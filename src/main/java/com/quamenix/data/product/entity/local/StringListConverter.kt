package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

/**
 * Stores a list of strings (the parent L1 ids) as one JSON string column.
 */
class StringListConverter :
    PropertyConverter<List<String>, String> by GenericJsonConverter<List<String>>(
        object : TypeToken<List<String>>() {}.type
    )
