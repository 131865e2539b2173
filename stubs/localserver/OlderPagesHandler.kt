// Stands in for the older program's shop pages and member name API (www.apparel-shop.example, app.example,
// api.shop.example), which can't be had. `GET .../jp/gds/login?access_token=T` is the shop's log-in page for the
// linkage of the app member with token T: it offers the link on to `/jp/ja/account/link/complete` (the shop's end of
// the linkage, which the app turns into the attach call). `GET .../view/2.0/gds/login_attach?access_token=T` links that
// member (`user_status` becomes `gds_loggedin`, as the user info then answers) and answers its page, or 401 for a
// token never issued. `GET .../jp/app/coupon/list` lists the coupons published with POST to the same path
// (`{"coupons":[{"title":...}]}`, as the coupon console would) and the query it was asked with; `GET .../jp/app/point`
// answers the point page for the query it was asked with. `GET .../api/2.0/user/name` answers the bearer token's
// member's `family_name` and `given_name` (published with `POST .../api/2.0/user/info`), or NG S10130.
package localserver

import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date

class OlderPagesHandler : Handler {
    private val gdsLogin = Route("GET", "jp/gds/login")
    private val linkComplete = Route("GET", "jp/ja/account/link/complete")
    private val attach = Route("GET", "view/2.0/gds/login_attach")
    private val couponList = Route("GET", "jp/app/coupon/list")
    private val couponPost = Route("POST", "jp/app/coupon/list")
    private val point = Route("GET", "jp/app/point")
    private val userName = Route("GET", "api/2.0/user/name")

    override fun routes() = listOf(gdsLogin, linkComplete, attach, couponList, couponPost, point, userName)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse = when (route) {
        gdsLogin -> {
            val member = byToken(call.query("access_token"), state)
            if (member == null) page("Log in", "Log in to the online store")
            else page("Log in", "Log in to link member ${member["memberid"]}: <a href=\"/jp/ja/account/link/complete\">Log in and link</a>")
        }
        linkComplete -> page("Linked", "Your online store account is linked")
        attach -> {
            val member = byToken(call.query("access_token"), state)
            if (member == null) Reply.error(401, "access_token expired") else {
                state.put(OlderAuthHandler.MEMBERS, member["memberid"].toString(), LinkedHashMap(member).apply { put("user_status", "gds_loggedin") })
                page("Linked", "Member ${member["memberid"]} is linked with the online store")
            }
        }
        couponPost -> {
            state.put(COUPONS, "list", mapOf("content" to call.json()))
            Reply.json(call.json())
        }
        couponList -> {
            @Suppress("UNCHECKED_CAST")
            val coupons = ((state.get(COUPONS, "list")?.get("content") as? Map<String, Any?>)?.get("coupons") as? List<Map<String, Any?>>).orEmpty()
            val items = if (coupons.isEmpty()) "No coupons" else coupons.joinToString("") { "<li>${it["title"]}</li>" }
            page("Coupons", "Coupons for ${call.url.query.orEmpty()}: <ul>$items</ul>")
        }
        point -> page("Points", "Points for ${call.url.query.orEmpty()}")
        userName -> {
            val member = OlderAuthHandler.byToken(call, state)
            if (member == null) Reply.json(mapOf("api_version" to "2.0", "status" to "NG",
                "error" to mapOf("code" to "S10130", "message" to "access_token expired"), "timestamp" to stamp()), 401)
            else Reply.json(mapOf("api_version" to "2.0", "status" to "OK", "timestamp" to stamp(),
                "result" to mapOf("family_name" to member["family_name"], "given_name" to member["given_name"])))
        }
        else -> Reply.error(404, route.name)
    }

    private fun byToken(token: String?, state: ServerState) =
        token?.let { t -> state.list(OlderAuthHandler.MEMBERS).firstOrNull { it["access_token"] == t } }

    private fun page(title: String, body: String) = MockResponse().setHeader("Content-Type", "text/html")
        .setBody("<html><head><title>$title</title></head><body>$body</body></html>")

    private fun stamp() = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date())

    companion object {
        /** The coupon list published (`list`: `content`). */
        const val COUPONS = "older:coupons"
    }
}
