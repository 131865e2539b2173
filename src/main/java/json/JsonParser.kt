package json

import com.google.gson.Gson

/**
 * Reads a JSON text as the given type; a malformed text throws Gson's JsonSyntaxException and a
 * null or empty text gives null.
 */
class JsonParser {
    private val gson = Gson()

    fun <T> parse(type: Class<T>, json: String?): T? = gson.fromJson(json, type)
}
