// Stands in for the older program's favourites API (host api.example, which can't be had), which the favourite
// pages call through the app scheme (`apiName=addFavoriteItems` ..., HttpApiFavorite): `/api/2.0/favorite/items`,
// `/styles` and `/stores` keep each member's favourites, the member being the one its bearer token names
// (OlderAuthHandler; a token never issued gets 401 and the error). POST adds the ids sent, DELETE removes them, GET
// answers a page of them (`page_size`, `page_number`, `sort_order` asc/desc by time added) with the count and pages,
// `POST .../items/search` and `.../styles/search` answer which of the ids sent are favourites.
package localserver

import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date

class OlderFavoriteHandler : Handler {
    private val kinds = mapOf("items" to "l2_id", "styles" to "style_id", "stores" to "store_id")
    private val routes = kinds.keys.flatMap { kind ->
        listOf("GET", "POST", "DELETE").map { Route(it, "api/2.0/favorite/$kind") } +
            (if (kind == "stores") emptyList() else listOf(Route("POST", "api/2.0/favorite/$kind/search")))
    }

    override fun routes() = routes

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        val search = route.name.endsWith("/search")
        val kind = route.name.removeSuffix("/search").substringAfterLast('/')
        val key = kinds.getValue(kind)
        val member = OlderAuthHandler.byToken(call, state)
            ?: return reply(401, emptyList(), listOf(mapOf("pointer" to "Authorization", "detail" to "access_token expired")), null)
        val table = "$FAVORITES:$kind:${member["memberid"]}"
        val kept = state.list(table).sortedBy { (it["create_timestamp"] as Number).toLong() }
        if (route.method == "GET") {
            val size = call.query("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val page = call.query("page_number")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            val ordered = if (call.query("sort_order") == "asc") kept else kept.reversed()
            val pages = (ordered.size + size - 1) / size
            return reply(200, ordered.drop((page - 1) * size).take(size), emptyList(), mapOf("count" to ordered.size, "total_pages" to pages))
        }
        val sent = (call.json() as? List<*>).orEmpty()
        if (search) {
            val ids = sent.map { it.toString() }
            return reply(200, kept.filter { it[key] in ids }, emptyList(), null)
        }
        val ids = sent.mapNotNull { (it as? Map<*, *>)?.get(key)?.toString() }
        if (ids.isEmpty()) return reply(400, emptyList(), listOf(mapOf("pointer" to key, "detail" to "no $key")), null)
        val now = System.currentTimeMillis()
        val done = sent.filterIsInstance<Map<*, *>>().map { sentOne ->
            val id = sentOne[key].toString()
            if (route.method == "DELETE") {
                state.remove(table, id) ?: mapOf(key to id)
            } else {
                val added = linkedMapOf<String, Any?>(key to id, "timestamp" to now, "create_timestamp" to (state.get(table, id)?.get("create_timestamp") ?: now))
                if (kind == "items") added["is_representative"] = sentOne["is_representative"]
                state.put(table, id, added)
                added
            }
        }
        return reply(200, done, emptyList(), null)
    }

    private fun reply(code: Int, data: List<Any?>, errors: List<Any?>, meta: Any?): MockResponse {
        val result = linkedMapOf<String, Any?>("data" to data, "errors" to errors)
        if (meta != null) result["meta"] = meta
        return Reply.json(
            mapOf("api_version" to "2.0", "status" to if (code == 200) "OK" else "NG", "result" to result,
                "timestamp" to SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date())),
            code,
        )
    }

    companion object {
        /** Favourites by kind and member id (`older:favorites:items:<memberid>`), by id. */
        const val FAVORITES = "older:favorites"
    }
}
