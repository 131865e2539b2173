// Stands in for the backend's web-view session endpoint (`{region}/api/native-app/v5/{locale}/webview-session`,
// account.AccountRemoteClient.AccountApi.createWebViewSession, POST before an in-app web page such as the cart is
// loaded): it opens a site session for the basket sent and answers 302 with the session cookie (`httpSessionId`, the
// one WebViewModel.syncSessionCookie keeps) and no Location, so the app loads the page it asked for itself
// (AccountLinkageRepository: an empty Location ends the flow with the redirect URL). No redirect URL: 400.
package localserver

import okhttp3.mockwebserver.MockResponse
import java.util.UUID

class WebSessionHandler : Handler {
    private val session = Route("POST", "{region}/api/native-app/v5/{locale}/webview-session")

    override fun routes() = listOf(session)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        val body = call.jsonObject()
        val redirectUrl = body["redirectUrl"]?.toString().orEmpty()
        if (redirectUrl.isEmpty()) return Reply.error(400, "no redirectUrl")
        val id = UUID.randomUUID().toString().replace("-", "")
        state.put("web-sessions", id, mapOf("redirectUrl" to redirectUrl, "basketId" to body["basketId"]))
        return MockResponse().setResponseCode(302).addHeader("Set-Cookie", "httpSessionId=$id; Path=/")
    }
}
