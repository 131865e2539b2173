// State of the local stand-in server for the backend APIs (hosts under *.example): what the app sent it, kept per
// user and kind, so that later calls answer from it (a favourite added is then listed, an order placed is fetched).
package localserver

import java.util.concurrent.ConcurrentHashMap

class ServerState {
    private val tables = ConcurrentHashMap<String, MutableMap<String, Map<String, Any?>>>()

    /** Records of one kind (e.g. "orders", "wishlist:guest"), keyed by their id, in insertion order. */
    fun table(kind: String): MutableMap<String, Map<String, Any?>> =
        tables.getOrPut(kind) { java.util.Collections.synchronizedMap(LinkedHashMap()) }

    fun put(kind: String, id: String, record: Map<String, Any?>) { table(kind)[id] = record }
    fun get(kind: String, id: String): Map<String, Any?>? = table(kind)[id]
    fun remove(kind: String, id: String): Map<String, Any?>? = table(kind).remove(id)
    fun list(kind: String): List<Map<String, Any?>> = synchronized(table(kind)) { table(kind).values.toList() }
    fun clear() = tables.clear()
}

/** Whom a call is for: the bearer token or member id it carries, else the guest. */
fun Call.user(): String =
    headers["Authorization"]?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }
        ?: headers["X-Member-Id"] ?: query("memberId") ?: "guest"
