/*
 * Lets an ObjectBox property of any type be stored as a JSON string and read back, using the
 * serializer held by GsonHolder. A caller supplies either a Class or a reflective Type through the
 * public constructors. A null value on either side stays null, and an IOException thrown while
 * converting also yields null instead of propagating.
 */
package com.quamenix.data.common.entity.local

import io.objectbox.converter.PropertyConverter
import java.io.IOException
import java.lang.reflect.Type
import serialization.GsonHolder

open class GenericJsonConverter<T> private constructor(
    private val klass: Class<T>? = null,
    private val type: Type? = null
) : PropertyConverter<T, String> {

    private val gson = GsonHolder.gson.value

    constructor(klass: Class<T>) : this(klass, null)

    constructor(type: Type) : this(null, type)

    override fun convertToDatabaseValue(entityProperty: T?): String? {
        return entityProperty?.let {
            try {
                gson.toJson(it)
            } catch (e: IOException) {
                null
            }
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): T? {
        return databaseValue?.let {
            try {
                // Each public constructor sets exactly one of klass and type, and that one decides
                // which decoding call is used.
                when {
                    klass != null -> gson.fromJson(klass, it)
                    type != null -> gson.fromJsonWithType(it, type)
                    else -> null
                }
            } catch (e: IOException) {
                null
            }
        }
    }
}
