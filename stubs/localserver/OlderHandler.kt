// Stands in for the older program's (com.norvovel) settings files on its content hosts (update.example,
// content-relay.example): the force-update settings `update/force_update_v2.json` and the top page paths
// `top/top_path.json`. An operator publishes a file with POST (as the content console would); a GET answers the
// last one published, or 404 while none is.
package localserver

import okhttp3.mockwebserver.MockResponse

class OlderHandler : Handler {
    private val forceUpdateGet = Route("GET", "update/force_update_v2.json")
    private val forceUpdatePost = Route("POST", "update/force_update_v2.json")
    private val topPathGet = Route("GET", "top/top_path.json")
    private val topPathPost = Route("POST", "top/top_path.json")

    override fun routes() = listOf(forceUpdateGet, forceUpdatePost, topPathGet, topPathPost)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        val file = if (route === forceUpdateGet || route === forceUpdatePost) "force_update_v2" else "top_path"
        return when (route) {
            forceUpdatePost, topPathPost -> {
                val body = call.json() ?: return Reply.error(400, "empty $file")
                state.put(FILES, file, mapOf("content" to body))
                Reply.json(body)
            }
            else -> {
                val published = state.get(FILES, file) ?: return Reply.error(404, "no $file published")
                Reply.json(published["content"])
            }
        }
    }

    companion object {
        const val FILES = "older-files"
    }
}
