// Stands in for the backend's basket endpoints (`{region}/api/native-app/v5/{locale}/baskets`, hosts under *.example):
// products the app put in a basket (POST .../baskets/products) are kept per guest basket or user and counted back.
package localserver

import okhttp3.mockwebserver.MockResponse

class BasketHandler : Handler {
    private val base = "{region}/api/native-app/v5/{locale}/baskets"
    private val get = Route("GET", base)
    private val add = Route("POST", "$base/products")

    override fun routes() = listOf(get, add)

    private fun kind(call: Call) = "basket:" + (call.query("guestBasketId") ?: call.user())

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse = when (route) {
        add -> {
            val p = call.jsonObject()
            val id = p["l2Id"]?.toString() ?: p["productId"]?.toString() ?: return Reply.error(400, "no product id")
            val kept = state.get(kind(call), id)
            val count = ((kept?.get("count") as? Number)?.toInt() ?: 0) + ((p["count"] as? Number)?.toInt() ?: 1)
            state.put(kind(call), id, LinkedHashMap(p).apply { put("count", count) })
            Reply.spa(counts(state, call))
        }
        get -> {
            val items = state.list(kind(call))
            // `Prefer: return=only_number_products` asks for the count alone
            if (call.headers["Prefer"]?.contains("only_number_products") == true) Reply.spa(counts(state, call))
            else Reply.spa(counts(state, call) + ("products" to items))
        }
        else -> Reply.error(404, route.name)
    }

    /** BasketProductCountResult: `{"productsCount": {"ec": n, "store": n, "guest": n}}` (a product's "channel" says ec or store). */
    private fun counts(state: ServerState, call: Call): Map<String, Any?> {
        fun sum(items: List<Map<String, Any?>>) = items.sumOf { (it["count"] as? Number)?.toInt() ?: 1 }
        val items = state.list(kind(call))
        // a guest basket's products count as the guest's only (the app adds the three counts up)
        if (call.query("guestBasketId") != null) return mapOf("productsCount" to mapOf("ec" to 0, "store" to 0, "guest" to sum(items)))
        val store = sum(items.filter { it["channel"] == "store" })
        return mapOf("productsCount" to mapOf("ec" to sum(items) - store, "store" to store, "guest" to 0))
    }
}
