// Stands in for the older program's (com.norvovel) APIs that MainActivity calls when it starts (hosts
// sysinfo-api.example, api.app-server.example, which can't be had):
// `GET .../app/systeminfo/systeminfo.json` answers the system settings (mile_info.linkage_mile,
// donation_info.donation_image_url) last published with POST to the same path (as the content console would), and
// while none is, the plainest valid settings (no linkage miles, no donation image);
// `GET .../relay/v1/userinfo` answers the member that the bearer token names, as registered with the member auth
// API (OlderAuthHandler), with the miles and rank the member API holds for it (OlderMemberHandler); an unknown token
// gets the API's S10130 (expired access token), so the app renews it with `PUT .../relay/v1/token/refresh` (a
// refresh token issued to a member gets a new access token; an unknown one S10131, so the app asks again with
// `POST .../relay/v1/token`: the device's popinfo id gets new tokens for its member, or a new member);
// `GET .../relay/v1/barcode` answers the member's id and barcode (as OlderAuthHandler draws it);
// `GET .../api/2.0/user/feed/message` answers the messages delivered to the member (newest first), an empty list
// until one is; `POST .../api/2.0/user/feed/message` delivers one (subject, image_url, link_url, ..., and `memberid`
// to address one member, else to all), as the delivery console would.
package localserver

import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date

class OlderStartHandler : Handler {
    private val systemInfoGet = Route("GET", "app/systeminfo/systeminfo.json")
    private val systemInfoPost = Route("POST", "app/systeminfo/systeminfo.json")
    private val userInfo = Route("GET", "relay/v1/userinfo")
    private val messageGet = Route("GET", "api/2.0/user/feed/message")
    private val messagePost = Route("POST", "api/2.0/user/feed/message")
    private val token = Route("POST", "relay/v1/token")
    private val refresh = Route("PUT", "relay/v1/token/refresh")
    private val barcode = Route("GET", "relay/v1/barcode")

    override fun routes() = listOf(systemInfoGet, systemInfoPost, userInfo, messageGet, messagePost, token, refresh, barcode)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        return when (route) {
            systemInfoPost -> {
                val body = call.json() ?: return Reply.error(400, "empty systeminfo")
                state.put(OlderHandler.FILES, SYSTEMINFO, mapOf("content" to body))
                Reply.json(body)
            }
            systemInfoGet -> Reply.json(
                state.get(OlderHandler.FILES, SYSTEMINFO)?.get("content")
                    ?: mapOf("mile_info" to mapOf("linkage_mile" to 0), "donation_info" to mapOf("donation_image_url" to ""))
            )
            messagePost -> {
                val article = LinkedHashMap(call.jsonObject())
                if (article["subject"] == null) return Reply.error(400, "no subject")
                article.putIfAbsent("id", (state.table(MESSAGES).size + 1).toString())
                article.putIfAbsent("release", stamp())
                state.put(MESSAGES, article["id"].toString(), article)
                Reply.json(mapOf("result" to article, "timestamp" to stamp()))
            }
            token, refresh -> {
                val body = call.jsonObject()
                val member: Map<String, Any?> = if (route === refresh) {
                    state.list(OlderAuthHandler.MEMBERS).firstOrNull { it["refresh_token"] == body["refresh_token"] }
                        ?: return ng(401, "S10131", "refresh_token expired")
                } else {
                    val popinfoId = body["popinfo_id"]?.toString()?.takeIf { it.isNotEmpty() }
                        ?: return ng(400, "S10001", "no popinfo_id")
                    state.list(OlderAuthHandler.MEMBERS).lastOrNull { it["popinfo_id"] == popinfoId }
                        ?.let { LinkedHashMap(it).apply { put("refresh_token", "r-${java.util.UUID.randomUUID()}") } }
                        ?: (state.table(OlderAuthHandler.MEMBERS).size + 1).let { n ->
                            mapOf("popinfo_id" to popinfoId, "memberid" to String.format("%016d", 1000000000L * 7 + n),
                                "uid" to "u$n", "refresh_token" to "r-${java.util.UUID.randomUUID()}")
                        }
                }
                val updated = LinkedHashMap(member).apply { put("access_token", "a-${java.util.UUID.randomUUID()}") }
                state.put(OlderAuthHandler.MEMBERS, updated["memberid"].toString(), updated)
                Reply.json(mapOf("result" to mapOf("access_token" to updated["access_token"], "refresh_token" to updated["refresh_token"]), "timestamp" to stamp()))
            }
            else -> {
                val bearer = call.headers["Authorization"]?.removePrefix("Bearer ")?.trim()
                val member = state.list(OlderAuthHandler.MEMBERS).firstOrNull { bearer != null && it["access_token"] == bearer }
                if (member == null) {
                    ng(401, "S10130", "access_token expired")
                } else if (route === barcode) {
                    val memberId = member["memberid"].toString()
                    Reply.json(mapOf("result" to mapOf("memberid" to memberId, "barcode_data" to OlderAuthHandler().barcodePng(memberId)), "timestamp" to stamp()))
                } else if (route === userInfo) {
                    val held = state.get(OlderMemberHandler.KIND, bearer!!) ?: emptyMap()
                    Reply.json(
                        mapOf(
                            "result" to mapOf(
                                "user_status" to (held["user_status"] ?: member["user_status"] ?: "app_loggedin"),
                                "memberid" to member["memberid"],
                                "uid" to member["uid"],
                                "popinfo_id" to member["popinfo_id"],
                                "platform" to "android",
                                "available_coupons_count" to 0,
                                "rank" to mapOf("rank" to (held["rank"] ?: "C"), "quota" to 0, "amount_to_next" to 0, "amount_to_after_the_next" to 0),
                                "point" to mapOf("point" to ((held["point"] as? Number)?.toLong() ?: 0L), "expiring_point" to 0),
                            ),
                            "timestamp" to stamp(),
                        )
                    )
                } else {
                    val articles = state.list(MESSAGES)
                        .filter { it["memberid"] == null || it["memberid"] == member["memberid"] }
                        .map { it - "memberid" }
                        .reversed()
                    Reply.json(mapOf("result" to mapOf("articles" to articles), "timestamp" to stamp()))
                }
            }
        }
    }

    private fun stamp() = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date())

    private fun ng(code: Int, errorCode: String, message: String) = Reply.json(
        mapOf("api_version" to "2.0", "status" to "NG", "error" to mapOf("code" to errorCode, "message" to message), "timestamp" to stamp()),
        code,
    )

    companion object {
        const val SYSTEMINFO = "systeminfo"

        /** Messages delivered, by id: the article's fields, and `memberid` when addressed to one member. */
        const val MESSAGES = "older:messages"
    }
}
