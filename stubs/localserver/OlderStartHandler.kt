// Stands in for the older program's (com.norvovel) APIs that MainActivity calls when it starts (hosts
// sysinfo-api.example, api.app-server.example, which can't be had):
// `GET .../app/systeminfo/systeminfo.json` answers the system settings (mile_info.linkage_mile,
// donation_info.donation_image_url) last published with POST to the same path (as the content console would), or 404
// while none is (the app then reads no linkage miles and no donation image);
// `GET .../relay/v1/userinfo` answers the member that the bearer token names, as issued by the member auth API
// (OlderAuthHandler), with what the member API holds for it (OlderMemberHandler.info: the same answer as
// `GET .../api/2.0/user/info`); a token never issued gets the API's S10130 (expired access token), so the app renews
// it with `PUT .../relay/v1/token/refresh` (a refresh token issued to a member gets a new access token; an unknown one
// S10131, so the app asks again with `POST .../relay/v1/token`: the device's popinfo id gets new tokens for its
// member, or a new member);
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
            systemInfoGet -> state.get(OlderHandler.FILES, SYSTEMINFO)?.let { Reply.json(it["content"]) }
                ?: Reply.error(404, "no systeminfo published")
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
                        ?: OlderAuthHandler.issue(state, popinfoId)
                }
                val updated = LinkedHashMap(member).apply { put("access_token", "a-${java.util.UUID.randomUUID()}") }
                state.put(OlderAuthHandler.MEMBERS, updated["memberid"].toString(), updated)
                Reply.json(mapOf("result" to mapOf("access_token" to updated["access_token"], "refresh_token" to updated["refresh_token"]), "timestamp" to stamp()))
            }
            else -> {
                val member = OlderAuthHandler.byToken(call, state)
                if (member == null) {
                    ng(401, "S10130", "access_token expired")
                } else if (route === barcode) {
                    val memberId = member["memberid"].toString()
                    Reply.json(mapOf("result" to mapOf("memberid" to memberId, "barcode_data" to OlderAuthHandler().barcodePng(memberId)), "timestamp" to stamp()))
                } else if (route === userInfo) {
                    OlderMemberHandler.info(member)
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
