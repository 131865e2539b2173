/*
 * Converts between a list of previous order statuses and an ObjectBox String column. Both
 * directions are handed to a generic JSON converter that was built for the full list type.
 */
package com.quamenix.data.order.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter
import app.order2.PreviousOrderStatusCache

/**
 * A TypeToken subclass keeps the generic element type that erasure would otherwise drop, so the
 * delegate receives the parameterized list type.
 */
private class OrderStatusListTypeToken : TypeToken<List<PreviousOrderStatusCache>>()

class PreviousOrderStatusCacheConverter : PropertyConverter<List<PreviousOrderStatusCache>, String> {
    private val delegate = GenericJsonConverter<List<PreviousOrderStatusCache>>(OrderStatusListTypeToken().type)

    override fun convertToDatabaseValue(value: List<PreviousOrderStatusCache>?) = delegate.convertToDatabaseValue(value)

    override fun convertToEntityProperty(value: String?) = delegate.convertToEntityProperty(value)
}
