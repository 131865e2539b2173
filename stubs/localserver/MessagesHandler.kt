// Stands in for the backend's message-box and push-device endpoints (`{region}/api/native-app/v5/{locale}/messages...`,
// hosts under *.example): a device registers its hash, name and FCM token, may move to a new hash, and reads its
// message box; messages are those a sender posted for the device's token (as the backend's delivery console would).
// The device's member id (`devices/auth`): the member of the log-in session the call carries (Fr-App-Session-Id), else
// the guest id this device hash was given at its first call; its login hash is kept and may change.
package localserver

import okhttp3.mockwebserver.MockResponse

class MessagesHandler : Handler {
    private val base = "{region}/api/native-app/v5/{locale}/messages"
    private val token = Route("POST", "$base/devices/token")
    private val hash = Route("PUT", "$base/devices/hash")
    private val list = Route("GET", base)
    private val send = Route("POST", base)
    private val auth = Route("POST", "{region}/api/native-app/v5/{locale}/devices/auth")
    private val loginHash = Route("PUT", "{region}/api/native-app/v5/{locale}/devices/auth")

    override fun routes() = listOf(token, hash, list, send, auth, loginHash)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        return when (route) {
            // UpdateDeviceInfoBody: {deviceHash, deviceName, deviceToken}
            token -> {
                val body = call.jsonObject()
                val deviceHash = body["deviceHash"]?.toString() ?: return Reply.error(400, "no deviceHash")
                // the member of the log-in session the call carries, if any
                val member = call.headers["Fr-App-Session-Id"]?.let { state.get("auth-sessions", it) }?.get("memberId")
                state.put(DEVICES, deviceHash, LinkedHashMap(body).apply { if (member != null) put("memberId", member) })
                System.err.println("LOCAL SERVER: device token registered: device $deviceHash, token ${body["deviceToken"]}" +
                    (if (member != null) ", member $member" else ""))
                Reply.spa(body)
            }
            // UpdateDeviceHashBody: {deviceHash, oldDeviceHash}; an unknown old hash is the backend's 404
            hash -> {
                val body = call.jsonObject()
                val newHash = body["deviceHash"]?.toString() ?: return Reply.error(400, "no deviceHash")
                val old = state.remove(DEVICES, body["oldDeviceHash"]?.toString() ?: "")
                    ?: return notFound()
                state.put(DEVICES, newHash, LinkedHashMap(old).apply { put("deviceHash", newHash) })
                Reply.spa(null)
            }
            // MessageResult: {lastTimestamp, lastMessageId, deviceToken, pushStatus, items}
            list -> {
                val device = state.get(DEVICES, call.query("deviceHash") ?: "")
                    ?: state.list(DEVICES).lastOrNull()
                val deviceToken = device?.get("deviceToken")?.toString()
                var items = state.list(MESSAGES).filter { it["deviceToken"] == null || it["deviceToken"] == deviceToken }
                call.query("sinceMessageId")?.let { since ->
                    val at = items.indexOfFirst { it["id"] == since }
                    if (at >= 0) items = items.drop(at + 1)
                }
                call.query("deliverySegmentId")?.toIntOrNull()?.let { segment ->
                    items = items.filter { (it["deliverySegment"] as? Number)?.toInt() ?: 1 == segment }
                }
                call.query("limit")?.toIntOrNull()?.let { items = items.takeLast(it) }
                val last = items.lastOrNull()
                Reply.spa(
                    mapOf(
                        "lastTimestamp" to ((last?.get("deliveryDatetime") as? Number)?.toLong()?.div(1000) ?: 0),
                        "lastMessageId" to (last?.get("id") ?: ""),
                        "deviceToken" to deviceToken,
                        "pushStatus" to if (deviceToken.isNullOrEmpty()) 0 else 1,
                        "items" to items.reversed(),
                    ),
                )
            }
            // A message for the message box (MessageItem fields; `deviceToken` addresses one device)
            send -> {
                val body = LinkedHashMap(call.jsonObject())
                val id = body["id"]?.toString() ?: "m${state.table(MESSAGES).size + 1}"
                body["id"] = id
                body.putIfAbsent("deliveryDatetime", System.currentTimeMillis())
                state.put(MESSAGES, id, body)
                Reply.spa(body)
            }
            // GetAccessTokenBody {deviceHash, loginHash} -> DevicesAuthResult {guestMemberId, sub}
            auth -> {
                val body = call.jsonObject()
                val deviceHash = body["deviceHash"]?.toString() ?: return Reply.error(400, "no deviceHash")
                val guest = state.get(AUTH_DEVICES, deviceHash)?.get("guestMemberId")?.toString()
                    ?: "G${state.table(AUTH_DEVICES).size + 1}"
                state.put(AUTH_DEVICES, deviceHash, mapOf("guestMemberId" to guest, "loginHash" to body["loginHash"]))
                val member = call.headers["Fr-App-Session-Id"]?.let { state.get("auth-sessions", it) }?.get("memberId")?.toString()
                Reply.spa(mapOf("guestMemberId" to (member ?: guest), "sub" to (member ?: guest)))
            }
            // UpdateLoginHashBody {deviceHash, loginHash, oldLoginHash}: an unknown device is the backend's 404
            loginHash -> {
                val body = call.jsonObject()
                val deviceHash = body["deviceHash"]?.toString() ?: return Reply.error(400, "no deviceHash")
                val device = state.get(AUTH_DEVICES, deviceHash) ?: return notFound()
                state.put(AUTH_DEVICES, deviceHash, device + ("loginHash" to body["loginHash"]))
                Reply.noContent()
            }
            else -> Reply.error(404, route.name)
        }
    }

    /** The backend's answer for a device it does not know: HTTP 404 with error code 0. */
    private fun notFound(): MockResponse =
        Reply.json(mapOf("status" to "nok", "error" to mapOf("code" to 0, "message" to "#C-0000-0404")), 404)

    companion object {
        const val DEVICES = "message-devices"
        const val MESSAGES = "messages"
        const val AUTH_DEVICES = "auth-devices"
    }
}
