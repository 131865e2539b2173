// Stands in for the backend's wish-list (favorites) endpoints (`{region}/api/native-app/v5/{locale}/wishlist/...`,
// hosts under *.example): products added for a user (RemoteFavoriteService.addIds: a JSON array of
// `{l2Id, isRepresentative}`, or one product) are then listed, products removed (`?l2Ids=a,b`) are no longer listed.
package localserver

import okhttp3.mockwebserver.MockResponse

class WishlistHandler : Handler {
    private val base = "{region}/api/native-app/v5/{locale}/wishlist"
    private val list = Route("GET", "$base/products")
    private val add = Route("POST", "$base/products")
    private val removeMany = Route("DELETE", "$base/products")
    private val put = Route("PUT", "$base/products/{productId}")
    private val remove = Route("DELETE", "$base/products/{productId}")
    private val all = Route("GET", "$base/all")

    override fun routes() = listOf(list, add, removeMany, put, remove, all)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        val kind = "wishlist:${call.user()}"
        return when (route) {
            list -> Reply.spa(mapOf("items" to state.list(kind), "pagination" to mapOf("total" to state.table(kind).size)))
            add, put -> {
                @Suppress("UNCHECKED_CAST")
                val products = (call.json() as? List<Map<String, Any?>>) ?: listOf(call.jsonObject())
                val kept = products.map { body ->
                    val id = call.params["productId"] ?: body["l2Id"]?.toString() ?: body["productId"]?.toString()
                        ?: body["id"]?.toString() ?: return Reply.error(400, "no l2Id")
                    LinkedHashMap(body).apply { put("l2Id", id); putIfAbsent("addedAt", System.currentTimeMillis()) }
                        .also { state.put(kind, id, it) }
                }
                Reply.spa(if (route == put) kept.single() else kept)
            }
            removeMany -> {
                val ids = call.query("l2Ids")?.split(',')?.filter { it.isNotEmpty() } ?: return Reply.error(400, "no l2Ids")
                ids.forEach { state.remove(kind, it) }
                Reply.noContent()
            }
            remove -> {
                state.remove(kind, call.param("productId")) ?: return Reply.error(404, "not in the wish list")
                Reply.noContent()
            }
            // FavoriteAllResult: {"favorites": {l2Id: record}}
            all -> Reply.spa(mapOf("favorites" to state.table(kind).toMap()))
            else -> Reply.error(404, route.name)
        }
    }
}
