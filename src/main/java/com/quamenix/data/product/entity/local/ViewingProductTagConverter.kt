/*
 * Lets ObjectBox keep a List<Any> property in a single String column, with conversion delegated to
 * GenericJsonConverter through a TypeToken for the list type.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class ViewingProductTagConverter :
    PropertyConverter<List<Any>, String> by GenericJsonConverter<List<Any>>(
        object : TypeToken<List<Any>>() {}.type
    )
