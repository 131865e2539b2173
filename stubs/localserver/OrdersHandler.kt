// Stands in for the backend's order endpoints (`{region}/api/native-app/v5/{locale}/orders[/{orderNo}]`, hosts
// under *.example): an order placed (POST, the order as JSON) is kept for its user and is then listed and fetched.
package localserver

import okhttp3.mockwebserver.MockResponse

class OrdersHandler : Handler {
    private val base = "{region}/api/native-app/v5/{locale}/orders"
    private val place = Route("POST", base)
    private val page = Route("GET", base)
    private val detail = Route("GET", "$base/{orderNo}")
    private val cancel = Route("DELETE", "$base/{orderNo}")

    override fun routes() = listOf(place, page, detail, cancel)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        val kind = "orders:${call.user()}"
        return when (route) {
            place -> {
                val order = call.jsonObject()
                val no = order["no"]?.toString() ?: return Reply.error(400, "order without no")
                val kept = LinkedHashMap(order)
                kept.putIfAbsent("createdDateTime", System.currentTimeMillis())
                state.put(kind, no, kept)
                Reply.spa(kept)
            }
            page -> {
                val all = state.list(kind).sortedByDescending { (it["createdDateTime"] as? Number)?.toDouble() ?: 0.0 }
                val offset = call.query("offset")?.toIntOrNull() ?: 0
                val limit = call.query("limit")?.toIntOrNull() ?: all.size
                val slice = all.drop(offset).take(limit)
                Reply.spa(mapOf("orders" to slice,
                    "pagination" to mapOf("total" to all.size, "offset" to offset, "count" to slice.size)))
            }
            detail -> {
                val order = state.get(kind, call.param("orderNo")) ?: return Reply.error(404, "no such order")
                Reply.spa(mapOf("no" to order["no"], "items" to (order["items"] ?: emptyList<Any>()),
                    "delivery" to order["delivery"], "pickUpStore" to order["pickUpStore"]))
            }
            cancel -> {
                state.remove(kind, call.param("orderNo")) ?: return Reply.error(404, "no such order")
                Reply.noContent()
            }
            else -> Reply.error(404, route.name)
        }
    }
}
