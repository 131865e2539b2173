/*
 * Captures the generic type List<String> at runtime so JSON decoding keeps the element type.
 */
package com.quamenix.data.common.entity.local

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String>>()
