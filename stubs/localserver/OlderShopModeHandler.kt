// Stands in for the older program's shop-mode settings files (host geofence-api.example, which can't be had):
// `store/geofence_config.json` (detect range, shop-mode hours, notification stop switch) and `store/store_info.json`
// (the stores with their coordinates, whose geofences the app registers). An operator publishes a file with POST
// (as the content console would); a GET answers the last one published, or 404 while none is.
// And the store-visit miles (host mileage-api.example): the operator publishes the miles a visit earns with
// `POST .../api/2.0/mile/notifications/store_mode/campaign` (`{"offered_mile": N}`); the app's
// `POST .../api/2.0/mile/notifications/store_mode` (`display_store_name`) for a published store credits them to the
// member its token names (as issued) once a day per store (`offered_mile`, 0 on a later visit that day or while none is published),
// answers NG S10101 without a token and NG S10199 for a store not in the published store list.
package localserver

import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date

class OlderShopModeHandler : Handler {
    private val files = listOf("store/geofence_config.json", "store/store_info.json")
        .flatMap { listOf(Route("GET", it), Route("POST", it)) }
    private val visit = Route("POST", "api/2.0/mile/notifications/store_mode")
    private val campaign = Route("POST", "api/2.0/mile/notifications/store_mode/campaign")

    override fun routes() = files + visit + campaign

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        if (route === campaign) {
            state.put(FILES, CAMPAIGN, mapOf("content" to call.jsonObject()))
            return Reply.json(call.jsonObject())
        }
        if (route === visit) return visit(call, state)
        val file = route.name.substringAfterLast('/')
        if (route.method == "POST") {
            val body = call.json() ?: return Reply.error(400, "empty $file")
            state.put(FILES, file, mapOf("content" to body))
            return Reply.json(body)
        }
        val published = state.get(FILES, file) ?: return Reply.error(404, "no $file published")
        return Reply.json(published["content"])
    }

    private fun visit(call: Call, state: ServerState): MockResponse {
        val token = call.user()
        if (token == "guest") return answer("NG", error = "S10101" to "no access token")
        val name = call.jsonObject()["display_store_name"] as? String
        val stores = (state.get(FILES, "store_info.json")?.get("content") as? Map<*, *>)?.get("stores") as? List<*>
        val store = stores.orEmpty().filterIsInstance<Map<*, *>>().firstOrNull { it["display_store_name"] == name }
            ?: return answer("NG", error = "S10199" to "unknown store $name")
        val day = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val visitKey = "$token:${store["store_id"]}:$day"
        val offered = (state.get(FILES, CAMPAIGN)?.get("content") as? Map<*, *>)?.get("offered_mile") as? Number
        if (offered == null || state.get(VISITS, visitKey) != null) return answer("OK", miles = 0L)
        val member = OlderAuthHandler.byToken(call, state) ?: return answer("NG", error = "S10130" to "access_token expired")
        state.put(VISITS, visitKey, mapOf("display_store_name" to name, "offered_mile" to offered.toLong()))
        val point = (member["point"] as? Number)?.toLong() ?: 0L
        state.put(OlderAuthHandler.MEMBERS, member["memberid"].toString(), LinkedHashMap(member).apply { put("point", point + offered.toLong()) })
        return answer("OK", miles = offered.toLong())
    }

    private fun answer(status: String, miles: Long? = null, error: Pair<String, String>? = null) = Reply.json(
        mapOf(
            "api_version" to "2.0", "status" to status,
            "result" to miles?.let { mapOf("offered_mile" to it) },
            "error" to error?.let { mapOf("code" to it.first, "message" to it.second) },
            "timestamp" to SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date()),
        )
    )

    companion object {
        /** The files published, by name (`geofence_config.json`, `store_info.json`, the visit campaign): `content`. */
        const val FILES = "older:shop-mode"

        /** The store-visit miles campaign's name among [FILES]. */
        const val CAMPAIGN = "store_mode_campaign"

        /** Store visits credited, by member token, store id and day. */
        const val VISITS = "older:shop-mode:visits"
    }
}
