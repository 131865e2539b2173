// Stands in for the backend's web-view session endpoint (`{region}/api/native-app/v5/{locale}/webview-session`,
// account.AccountRemoteClient.AccountApi.createWebViewSession, POST before an in-app web page such as the cart is
// loaded): it opens a site session for the basket sent and answers 302 with the session cookie (`httpSessionId`, the
// one WebViewModel.syncSessionCookie keeps) and no Location, so the app loads the page it asked for itself
// (AccountLinkageRepository: an empty Location ends the flow with the redirect URL). No redirect URL: 400.
// The site's cart page (`{region}/{locale}/cart`) shows the basket of the session its cookie names; no session: 401.
package localserver

import okhttp3.mockwebserver.MockResponse
import java.util.UUID

class WebSessionHandler : Handler {
    private val session = Route("POST", "{region}/api/native-app/v5/{locale}/webview-session")

    private val cart = Route("GET", "{region}/{locale}/cart")

    override fun routes() = listOf(session, cart)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        if (route == cart) {
            val id = call.headers.values("Cookie").flatMap { it.split(';') }.map { it.trim() }
                .firstOrNull { it.startsWith("httpSessionId=") }?.substringAfter('=')
            val opened = id?.let { state.get("web-sessions", it) } ?: return Reply.error(401, "no site session")
            return MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><body>Cart of basket ${opened["basketId"]}</body></html>")
        }
        val body = call.jsonObject()
        val redirectUrl = body["redirectUrl"]?.toString().orEmpty()
        if (redirectUrl.isEmpty()) return Reply.error(400, "no redirectUrl")
        val id = UUID.randomUUID().toString().replace("-", "")
        state.put("web-sessions", id, mapOf("redirectUrl" to redirectUrl, "basketId" to body["basketId"]))
        return MockResponse().setResponseCode(302).addHeader("Set-Cookie", "httpSessionId=$id; Path=/")
    }
}
