// Stands in for the backend's store endpoints (`{region}/api/native-app/v5/{locale}/stores...`, hosts under
// *.example): stores the app (or a start script) registered are listed and fetched; the chosen store of a user is
// kept and read back.
package localserver

import okhttp3.mockwebserver.MockResponse

class StoresHandler : Handler {
    private val base = "{region}/api/native-app/v5/{locale}/stores"
    private val list = Route("GET", base)
    private val register = Route("POST", base)
    private val detail = Route("GET", "$base/{storeId}")
    private val choose = Route("PUT", "{region}/api/native-app/v5/{locale}/selected-store")
    private val chosen = Route("GET", "{region}/api/native-app/v5/{locale}/selected-store")

    override fun routes() = listOf(list, register, detail, choose, chosen)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse = when (route) {
        register -> {
            val s = call.jsonObject()
            val id = s["storeId"]?.toString() ?: s["id"]?.toString() ?: return Reply.error(400, "no storeId")
            state.put("stores", id, s)
            Reply.spa(s)
        }
        list -> {
            val q = call.query("q")
            val items = state.list("stores").filter { s -> q == null || s.values.any { it is String && it.contains(q, true) } }
            Reply.spa(mapOf("items" to items, "pagination" to mapOf("total" to items.size)))
        }
        detail -> {
            val s = state.get("stores", call.param("storeId"))
            if (s == null) Reply.error(404, "no such store") else Reply.spa(mapOf("items" to listOf(s)))
        }
        choose -> {
            val body = call.jsonObject()
            val id = body["storeId"]?.toString() ?: return Reply.error(400, "no storeId")
            state.put("selected-store", call.user(), mapOf("storeId" to id))
            Reply.spa(state.get("stores", id) ?: mapOf("storeId" to id))
        }
        chosen -> {
            val id = state.get("selected-store", call.user())?.get("storeId")
            if (id == null) Reply.error(404, "no store chosen")
            else Reply.spa(state.get("stores", id.toString()) ?: mapOf("storeId" to id))
        }
        else -> Reply.error(404, route.name)
    }
}
