// Stands in for the sign-in provider and the backend's log-in endpoints (hosts under *.example): the authorize
// page (`{region}/api/native-app/v5/{locale}/connect`, app.auth.AuthUrlBuilder's V2 URL, and the V1
// `.../accounts/oauth`) issues a one-time code bound to the PKCE codeChallenge it was given and redirects to the
// app's login callback with that code and the state; the code exchange (`.../login`,
// account.AccountRemoteClient.AccountApi.login) accepts the code only with the code verifier whose SHA-256
// (base64url, no padding) equals that challenge, and issues a session (member id, basket id; the session id as the
// `access_token` cookie for the web view and as the `Fr-App-Session-Id` header, which app.interceptors.
// RequestHeadersInterceptor keeps and sends with every later call); withdrawal (`.../accounts/app`, DELETE) ends the
// session the call carries (cookie or header).
// Log-out (`.../linkages`, DELETE, account.AccountLinkageRepository.logout) ends that session as well;
// the token refresh goes through the devices API (`devices/auth`), which this server does not answer.
// Registration (`{region}/{locale}/account/registry`, app.auth.AuthUrlBuilder.buildRegistryUrl): the site's form,
// filled and sent, registers a new account and goes on to the completion page (`.../account/registry/complete`,
// which the log-in screen waits for) with the account's number. The site's withdrawal page (`.../account/withdrawal`)
// is shown to the member whose site session the web view's cookie names; no session: 401.
package localserver

import okhttp3.mockwebserver.MockResponse
import okio.ByteString.Companion.encodeUtf8
import java.util.UUID

class AuthHandler : Handler {
    private val base = "{region}/api/native-app/v5/{locale}"
    private val authorize = Route("GET", "$base/connect")
    private val authorizeV1 = Route("GET", "{brand}/{region}/accounts/oauth")
    private val login = Route("POST", "$base/login")
    private val withdraw = Route("DELETE", "$base/accounts/app")
    private val logout = Route("DELETE", "$base/linkages")
    private val registry = Route("GET", "{region}/{locale}/account/registry")
    private val registryComplete = Route("GET", "{region}/{locale}/account/registry/complete")
    private val withdrawalPage = Route("GET", "{region}/{locale}/account/withdrawal")

    override fun routes() = listOf(authorize, authorizeV1, login, withdraw, logout, registry, registryComplete, withdrawalPage)

    private fun token() = UUID.randomUUID().toString().replace("-", "")

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse = when (route) {
        authorize, authorizeV1 -> {
            val challenge = call.query("codeChallenge")
            if (challenge.isNullOrEmpty()) Reply.error(400, "no codeChallenge")
            else {
                val code = token().take(20)
                state.put("auth-codes", code, mapOf("challenge" to challenge, "nonce" to call.query("nonce")))
                // the app's login callback (AuthUrlBuilder.buildLoginCallbackUrl), scheme as given or the app's
                val scheme = call.query("redirectScheme") ?: "com.norvovel"
                val location = "$scheme://login/callback?state=${call.query("state") ?: ""}&code=$code"
                MockResponse().setResponseCode(302).setHeader("Location", location)
            }
        }
        login -> {
            val body = call.jsonObject()
            val code = body["code"]?.toString().orEmpty()
            val verifier = body["codeVerifier"]?.toString().orEmpty()
            // a code is good once, and only with the verifier of the challenge it was issued for
            val issued = if (code.isEmpty()) null else state.remove("auth-codes", code)
            when {
                issued == null -> Reply.error(400, "invalid_grant: unknown or used code")
                verifier.encodeUtf8().sha256().base64Url().replace("=", "") != issued["challenge"] ->
                    Reply.error(400, "invalid_grant: code verifier does not match the challenge")
                else -> {
                    val memberId = (state.list("auth-sessions").size + 1000L)
                    val access = token()
                    state.put("auth-sessions", access, mapOf("memberId" to memberId))
                    Reply.json(
                        mapOf("status" to "ok", "result" to mapOf("guestMemberId" to memberId, "basketId" to "B$memberId")),
                    ).addHeader("Set-Cookie", "access_token=$access; Path=/").addHeader("Fr-App-Session-Id", access)
                }
            }
        }
        // withdrawal (app.account.delete.DeleteAccountService): ends the session the call carries
        withdraw -> {
            val access = session(call)
            val session = access?.let { state.remove("auth-sessions", it) }
            if (session == null) Reply.error(401, "not logged in")
            else {
                state.put("auth-withdrawn", session["memberId"].toString(), session + ("deviceHash" to call.jsonObject()["deviceHash"]))
                Reply.noContent()
            }
        }
        // log-out (account.AccountLinkageRepository.logout): ends the session the call carries
        logout -> {
            val access = session(call)
            if (access == null || state.remove("auth-sessions", access) == null) Reply.error(401, "not logged in")
            else Reply.noContent()
        }
        registry -> {
            val number = state.list("auth-registered").size + 1
            state.put("auth-registered", number.toString(), mapOf("region" to call.param("region"), "from" to call.query("_fr")))
            // the account pages are brand one's, shared with brand two's site (this app's), to whose site they go back
            val site = call.url.host.replace(".brand-one.", ".brand-two.")
            val complete = call.url.newBuilder().host(site).query(null).addPathSegment("complete").addQueryParameter("account", number.toString())
            MockResponse().setResponseCode(302).setHeader("Location", complete.build().toString())
        }
        registryComplete -> {
            val account = call.query("account")
            if (account == null || state.get("auth-registered", account) == null) Reply.error(404, "no such registration")
            else MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>Registered: $account</body></html>")
        }
        withdrawalPage -> {
            // the site session the app opened for the page (WebSessionHandler), with the member's basket
            val site = cookie(call, "httpSessionId")?.let { state.get("web-sessions", it) }
            if (site == null) Reply.error(401, "no site session")
            else MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><body>Withdraw the membership of basket ${site["basketId"]}</body></html>")
        }
        else -> Reply.error(404, "no route")
    }

    /** The session a call carries: the web view's access_token cookie, else the app's Fr-App-Session-Id header. */
    private fun session(call: Call): String? =
        cookie(call, "access_token") ?: call.headers["Fr-App-Session-Id"]

    private fun cookie(call: Call, name: String): String? =
        call.headers.values("Cookie").flatMap { it.split(';') }.map { it.trim() }
            .firstOrNull { it.startsWith("$name=") }?.substringAfter('=')
}
