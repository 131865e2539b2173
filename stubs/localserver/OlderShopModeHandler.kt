// Stands in for the older program's shop-mode settings files (host geofence-api.example, which can't be had):
// `store/geofence_config.json` (detect range, shop-mode hours, notification stop switch) and `store/store_info.json`
// (the stores with their coordinates, whose geofences the app registers). An operator publishes a file with POST
// (as the content console would); a GET answers the last one published, or 404 while none is.
package localserver

import okhttp3.mockwebserver.MockResponse

class OlderShopModeHandler : Handler {
    private val files = listOf("store/geofence_config.json", "store/store_info.json")
        .flatMap { listOf(Route("GET", it), Route("POST", it)) }

    override fun routes() = files

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        val file = route.name.substringAfterLast('/')
        if (route.method == "POST") {
            val body = call.json() ?: return Reply.error(400, "empty $file")
            state.put(FILES, file, mapOf("content" to body))
            return Reply.json(body)
        }
        val published = state.get(FILES, file) ?: return Reply.error(404, "no $file published")
        return Reply.json(published["content"])
    }

    companion object {
        /** The files published, by name (`geofence_config.json`, `store_info.json`): `content`. */
        const val FILES = "older:shop-mode"
    }
}
