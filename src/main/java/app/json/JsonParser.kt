package app.json

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Reads JSON text into the app's models with Gson. A malformed text throws Gson's
 * JsonSyntaxException; callers decide what a failure means.
 */
class JsonParser(private val gson: Gson = Gson()) {

    fun <T> fromJson(type: Class<T>, json: String?): T? = gson.fromJson(json, type)

    fun <T> parse(type: Class<T>, json: String?): T? = gson.fromJson(json, type)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
