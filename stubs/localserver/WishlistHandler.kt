// Stands in for the backend's wish-list (favorites) endpoints (`{region}/api/native-app/v5/{locale}/wishlist/...`,
// hosts under *.example): a product added for a user is then listed, a product removed is no longer listed.
package localserver

import okhttp3.mockwebserver.MockResponse

class WishlistHandler : Handler {
    private val base = "{region}/api/native-app/v5/{locale}/wishlist"
    private val list = Route("GET", "$base/products")
    private val add = Route("POST", "$base/products")
    private val put = Route("PUT", "$base/products/{productId}")
    private val remove = Route("DELETE", "$base/products/{productId}")
    private val all = Route("GET", "$base/all")

    override fun routes() = listOf(list, add, put, remove, all)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        val kind = "wishlist:${call.user()}"
        return when (route) {
            list -> Reply.spa(mapOf("items" to state.list(kind), "pagination" to mapOf("total" to state.table(kind).size)))
            add, put -> {
                val body = call.jsonObject()
                val id = call.params["productId"] ?: body["productId"]?.toString() ?: body["id"]?.toString()
                    ?: return Reply.error(400, "no productId")
                val kept = LinkedHashMap(body).apply { put("productId", id); putIfAbsent("addedAt", System.currentTimeMillis()) }
                state.put(kind, id, kept)
                Reply.spa(kept)
            }
            remove -> {
                state.remove(kind, call.param("productId")) ?: return Reply.error(404, "not in the wish list")
                Reply.noContent()
            }
            // FavoriteAllResult: {"favorites": {productId: record}}
            all -> Reply.spa(mapOf("favorites" to state.table(kind).toMap()))
            else -> Reply.error(404, route.name)
        }
    }
}
