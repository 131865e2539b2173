// Stands in for the backend's product search and typeahead endpoints (hosts under *.example): each keyword searched
// is recorded; trending words and suggestions answer from the keywords recorded so far, products from those the app
// registered (POST products).
package localserver

import okhttp3.mockwebserver.MockResponse

class SearchHandler : Handler {
    private val products = Route("GET", "{region}/api/native-app/v5/{locale}/products")
    private val register = Route("POST", "{region}/api/native-app/v5/{locale}/products")
    private val trending = Route("GET", "{region}/api/typeahead-proxy/v1/{locale}/trending-words")
    private val suggest = Route("GET", "{region}/api/typeahead-proxy/v1/{locale}/suggestions")

    override fun routes() = listOf(products, register, trending, suggest)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse = when (route) {
        register -> {
            val p = call.jsonObject()
            val id = p["productId"]?.toString() ?: p["id"]?.toString() ?: return Reply.error(400, "no productId")
            state.put("products", id, p)
            Reply.spa(p)
        }
        products -> {
            val q = call.query("q")?.trim().orEmpty()
            if (q.isNotEmpty()) record(state, q)
            val found = state.list("products").filter { p ->
                q.isEmpty() || p.values.any { it is String && it.contains(q, ignoreCase = true) }
            }
            Reply.spa(mapOf("items" to found, "pagination" to mapOf("total" to found.size)))
        }
        trending -> Reply.spa(mapOf("words" to ranked(state).map { it["keyword"] }))
        suggest -> {
            val q = call.query("q").orEmpty()
            Reply.spa(mapOf("keywords" to ranked(state).map { it["keyword"].toString() }.filter { it.startsWith(q, ignoreCase = true) }))
        }
        else -> Reply.error(404, route.name)
    }

    private fun record(state: ServerState, q: String) {
        val kept = state.get("keywords", q.lowercase())
        val count = (kept?.get("count") as? Number)?.toInt() ?: 0
        state.put("keywords", q.lowercase(), mapOf("keyword" to q, "count" to count + 1, "at" to System.currentTimeMillis()))
    }

    private fun ranked(state: ServerState) =
        state.list("keywords").sortedByDescending { (it["count"] as Number).toInt() }
}
