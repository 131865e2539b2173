// Routing of the local stand-in server for the backend APIs (hosts under *.example): a route is a method and a
// path pattern matched against the END of the request path, so that it answers under any base-URL prefix
// (`/native_app/v2/jp/api/native-app/v5/ja/orders` matches `{region}/api/native-app/v5/{locale}/orders`).
package localserver

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/** One area of the backend: its routes and how it answers them. Register it with one line in Handlers.kt. */
interface Handler {
    fun routes(): List<Route>
    fun handle(route: Route, call: Call, state: ServerState): MockResponse
}

class Route(val method: String, pattern: String, val name: String = "$method $pattern") {
    private val parts = pattern.trim('/').split('/').filter { it.isNotEmpty() }
    /** A pattern written with a leading `/` matches the whole path, not its end (a host's own root paths). */
    private val whole = pattern.startsWith("/")

    /** Path parameters when [method] and the tail of [segments] match, else null. */
    fun match(method: String, segments: List<String>): Map<String, String>? {
        if (!method.equals(this.method, ignoreCase = true) || segments.size < parts.size) return null
        if (whole && segments.size != parts.size) return null
        val tail = segments.takeLast(parts.size)
        val params = HashMap<String, String>()
        for ((p, s) in parts.zip(tail)) {
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = s
            else if (p != s) return null
        }
        return params
    }
}

class Call(val method: String, val url: HttpUrl, val params: Map<String, String>, val body: String, val headers: Headers) {
    fun param(name: String): String = params[name] ?: error("no path parameter $name")
    fun query(name: String): String? = url.queryParameter(name)

    /** The body as JSON (objects are maps, arrays lists), or the form fields of a form body; null if empty. */
    fun json(): Any? {
        if (body.isBlank()) return null
        if (headers["Content-Type"]?.contains("form-urlencoded") == true) {
            return body.split('&').filter { it.isNotEmpty() }.associate {
                val kv = it.split('=', limit = 2)
                java.net.URLDecoder.decode(kv[0], "UTF-8") to java.net.URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
        }
        return Json.read(body)
    }

    @Suppress("UNCHECKED_CAST")
    fun jsonObject(): Map<String, Any?> = json() as? Map<String, Any?> ?: emptyMap()
}

object Json {
    fun read(text: String): Any? = JsonReader.of(Buffer().writeUtf8(text)).apply { isLenient = true }.readJsonValue()

    fun write(value: Any?): String {
        val buffer = Buffer()
        JsonWriter.of(buffer).use { w -> w.serializeNulls = true; put(w, value) }
        return buffer.readUtf8()
    }

    private fun put(w: JsonWriter, v: Any?) {
        when (v) {
            null -> w.nullValue()
            is Map<*, *> -> { w.beginObject(); v.forEach { (k, x) -> w.name(k.toString()); put(w, x) }; w.endObject() }
            is Iterable<*> -> { w.beginArray(); v.forEach { put(w, it) }; w.endArray() }
            is Array<*> -> put(w, v.toList())
            is Boolean -> w.value(v)
            // numbers read from JSON are doubles: write whole ones as whole numbers (ids, epoch millis)
            is Double -> if (v % 1.0 == 0.0 && Math.abs(v) < 9.0e15) w.value(v.toLong()) else w.value(v)
            is Float -> put(w, v.toDouble())
            is Number -> w.value(v)
            else -> w.value(v.toString())
        }
    }
}

object Reply {
    fun json(value: Any?, code: Int = 200): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(Json.write(value))

    /** The backend's SPA envelope: `{"status": "ok", "result": ...}`. */
    fun spa(result: Any?): MockResponse = json(mapOf("status" to "ok", "result" to result))

    fun noContent(): MockResponse = MockResponse().setResponseCode(204)

    fun error(code: Int, message: String): MockResponse =
        json(mapOf("status" to "nok", "error" to mapOf("code" to code.toString(), "message" to message)), code)
}
