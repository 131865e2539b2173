package serialization

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The one Gson the ObjectBox JSON property converters share (GenericJsonConverter), built on first use.
 */
object GsonHolder {
    val gson: Lazy<JsonCodec> = lazy { JsonCodec(Gson()) }

    class JsonCodec(private val gson: Gson) {
        fun toJson(value: Any?): String = gson.toJson(value)
        fun <T> fromJson(klass: Class<T>, json: String): T? = gson.fromJson(json, klass)
        fun <T> fromJsonWithType(json: String, type: Type): T? = gson.fromJson(json, type)
    }
}
