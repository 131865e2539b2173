/*
 * Stores a list of strings as JSON by delegating every call to GenericJsonConverter built with the
 * List<String> type.
 */
package com.quamenix.data.common.entity.local

import io.objectbox.converter.PropertyConverter

class StringListConverter : PropertyConverter<List<String>, String> by GenericJsonConverter(
    type = StringListTypeToken().getType()
)
