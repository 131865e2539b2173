/*
 * Converts a string-to-product-alteration map for an ObjectBox string column. Writes go through
 * the delegated generic JSON converter, while reads are overridden to parse with a new Gson
 * instance.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.ProductAlteration
import com.google.gson.reflect.TypeToken

import io.objectbox.converter.PropertyConverter

import com.google.gson.Gson


class ProductAlterationConverter :
    PropertyConverter<Map<String, ProductAlteration>, String> by GenericJsonConverter(
        ProductAlterationMapType().type
    ) {
    class ProductAlterationMapType :
        TypeToken<Map<String, ProductAlteration>>()

    class ProductAlterationEntityMapType :
        TypeToken<Map<String, ProductAlteration>>()

    /**
     * A null stored value fails the check and also yields an empty map.
     */
    override fun convertToEntityProperty(databaseValue: String?): Map<String, ProductAlteration> {
        // Only stored values mentioning "symbol" are parsed; anything else maps to an empty map.
        if (databaseValue?.contains("symbol") == true) {
            val converterType = ProductAlterationEntityMapType().type
            // The second token class carries the same map type as the delegate's.
            return Gson().fromJson(databaseValue, converterType)
        }
        return emptyMap()
    }
}
