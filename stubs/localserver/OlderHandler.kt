// Stands in for the older program's (com.norvovel) settings files on its content hosts (update.example,
// content-relay.example, www.store.example): the force-update settings `update/force_update_v2.json`, the top page
// paths `top/top_path.json` and the attention popup's banners `app/popup/attention_popup.json`. An operator
// publishes a file with POST (as the content console would); a GET answers the last one published, or 404 while
// none is.
package localserver

import okhttp3.mockwebserver.MockResponse

class OlderHandler : Handler {
    private val forceUpdateGet = Route("GET", "update/force_update_v2.json")
    private val forceUpdatePost = Route("POST", "update/force_update_v2.json")
    private val topPathGet = Route("GET", "top/top_path.json")
    private val topPathPost = Route("POST", "top/top_path.json")
    private val attentionGet = Route("GET", "app/popup/attention_popup.json")
    private val attentionPost = Route("POST", "app/popup/attention_popup.json")

    override fun routes() = listOf(forceUpdateGet, forceUpdatePost, topPathGet, topPathPost, attentionGet, attentionPost)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        val file = when (route) {
            forceUpdateGet, forceUpdatePost -> "force_update_v2"
            attentionGet, attentionPost -> "attention_popup"
            else -> "top_path"
        }
        return when (route) {
            forceUpdatePost, topPathPost, attentionPost -> {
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

/**
 * Stands in for the older program's member authentication API (auth-api.example / api.example,
 * `/api/2.0/auth/access_token`, `/api/2.0/user/barcode`): a device that sends its popinfo id gets a new member
 * with an access and a refresh token; a refresh token issued here gets a new access token; an access token issued
 * here reads the member's barcode (a Code 128 image of the member id, Base64 PNG). Unknown tokens get the API's
 * error codes (S10130 expired access token, S10131 expired refresh token).
 */
class OlderAuthHandler : Handler {
    private val token = Route("POST", "api/2.0/auth/access_token")
    private val barcode = Route("GET", "api/2.0/user/barcode")

    override fun routes() = listOf(token, barcode)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        return when (route) {
            token -> {
                val body = call.jsonObject()
                val refresh = body["refresh_token"]?.toString()
                val member: Map<String, Any?> = if (refresh != null) {
                    state.list(MEMBERS).firstOrNull { it["refresh_token"] == refresh }
                        ?: return apiError("S10131", "refresh_token expired")
                } else {
                    val popinfoId = body["popinfo_id"]?.toString()?.takeIf { it.isNotEmpty() }
                        ?: return apiError("S10001", "no popinfo_id")
                    issue(state, popinfoId)
                }
                val updated = LinkedHashMap(member).apply { put("access_token", "a-${java.util.UUID.randomUUID()}") }
                state.put(MEMBERS, updated["memberid"].toString(), updated)
                ok(mapOf("access_token" to updated["access_token"], "refresh_token" to updated["refresh_token"]))
            }
            else -> {
                val member = byToken(call, state) ?: return apiError("S10130", "access_token expired")
                val memberId = member["memberid"].toString()
                ok(mapOf("barcode_data" to barcodePng(memberId), "uid" to member["uid"], "memberid" to memberId))
            }
        }
    }

    private fun ok(result: Any?): MockResponse = Reply.json(
        mapOf("status" to "ok", "api_version" to "2.0", "timestamp" to timestamp(), "result" to result),
    )

    private fun apiError(code: String, message: String): MockResponse = Reply.json(
        mapOf("status" to "nok", "api_version" to "2.0", "timestamp" to timestamp(),
            "error" to mapOf("code" to code, "message" to message)),
    )

    private fun timestamp(): String = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(java.util.Date())

    internal fun barcodePng(text: String): String {
        val matrix = com.google.zxing.MultiFormatWriter().encode(text, com.google.zxing.BarcodeFormat.CODE_128, 300, 80)
        val image = java.awt.image.BufferedImage(matrix.width, matrix.height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            image.setRGB(x, y, if (matrix.get(x, y)) 0x000000 else 0xFFFFFF)
        }
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray())
    }

    companion object {
        /**
         * The members issued here, by member id: `popinfo_id`, `memberid`, `uid`, `access_token`, `refresh_token`, and
         * what the member API holds for them (`point`, `expiring_point`, `rank`, `user_status`, ..., see OlderMemberHandler).
         */
        const val MEMBERS = "older-members"

        /** Members who resigned, by their member id (their ids are not issued again). */
        const val RESIGNED = "older-members:resigned"

        /** The member that the call's bearer token names, or null for a token never issued (or replaced since). */
        fun byToken(call: Call, state: ServerState): Map<String, Any?>? {
            val bearer = call.headers["Authorization"]?.removePrefix("Bearer ")?.trim() ?: return null
            return state.list(MEMBERS).firstOrNull { it["access_token"] == bearer }
        }

        /** A new member for the device with this popinfo id: the next member id, its uid and a refresh token. */
        fun issue(state: ServerState, popinfoId: String): Map<String, Any?> {
            val n = state.table(MEMBERS).size + state.table(RESIGNED).size + 1
            return mapOf(
                "popinfo_id" to popinfoId,
                "memberid" to String.format("%016d", 1000000000L * 7 + n),
                "uid" to "u$n",
                "refresh_token" to "r-${java.util.UUID.randomUUID()}",
            )
        }
    }
}
