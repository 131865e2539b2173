// Stands in for the IQ chatbot's page configuration API (`{region}/api/iq-chatbot[/{languageCode}]/iq/admin/lanleRioResponse`,
// app.lanlerio.LanleRioRemote): for the page asked (`page` query) it answers the icon, bubble and maintenance settings
// last published for that page in the chatbot's admin (state table "iq-config", keyed by page), with the page, brand,
// country and app type of the request; a page with nothing published: 404. The admin publishes a page's settings with
// a POST to the plain path, the page in the body (`{"page":"l4","icon":{...},"bubble":{...},"maintenance":{...}}`).
// The chat page itself (`{region}/iq/?pageInfo=...`, the app's IQ chat web view) is a page naming the page it is asked for.
package localserver

import okhttp3.mockwebserver.MockResponse

class IqHandler : Handler {
    private val plain = Route("GET", "{region}/api/iq-chatbot/iq/admin/lanleRioResponse")
    private val language = Route("GET", "{region}/api/iq-chatbot/{languageCode}/iq/admin/lanleRioResponse")
    private val publish = Route("POST", "{region}/api/iq-chatbot/iq/admin/lanleRioResponse")
    private val chat = Route("GET", "{region}/iq")

    override fun routes() = listOf(plain, language, publish, chat)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        if (route == chat) return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<html><body>IQ chat: ${call.query("pageInfo")}</body></html>")
        if (route == publish) {
            val body = call.jsonObject()
            state.put("iq-config", body["page"]?.toString() ?: return Reply.error(400, "no page"), body)
            return Reply.noContent()
        }
        val page = call.query("page") ?: return Reply.error(400, "no page")
        val published = state.get("iq-config", page) ?: return Reply.error(404, "no IQ config published for $page")
        return Reply.json(published + mapOf("page" to page, "brand" to call.query("brand"),
            "country" to call.query("country"), "appType" to call.query("appType")))
    }
}
