package app.json

import mg.JsonObject
import mg.JsonPrimitive

/**
 * Yields null when the member is absent or not a primitive, such as an object or array.
 */
fun JsonObject.getStringValue(name: String) = (members[name] as? JsonPrimitive)?.getAsString()
