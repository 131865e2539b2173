/*
 * Reads a named JSON member as text, giving null unless it is a primitive.
 */
package app.json

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

fun JsonObject.getStringValue(name: String) = (get(name) as? JsonPrimitive)?.getAsString()
