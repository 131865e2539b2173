// Stands in for the site's affiliate link endpoint (`{region}/api/affiliates`, the https links of the shop host that
// app.common.isAffiliateUri recognises, fetched by app.remote.uri.UriContentRepository): it answers the page the link
// leads to, the link's `url` query, in the backend's SPA envelope (`result`), which the app then routes as a deep link.
// A link that names no page: 404.
package localserver

import okhttp3.mockwebserver.MockResponse

class AffiliateHandler : Handler {
    private val affiliates = Route("GET", "{region}/api/affiliates")

    override fun routes() = listOf(affiliates)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        val target = call.query("url") ?: return Reply.error(404, "the affiliate link names no page")
        state.put("affiliate-visits", (state.list("affiliate-visits").size + 1).toString(),
            mapOf("region" to call.param("region"), "url" to target))
        return Reply.spa(target)
    }
}
