// Stands in for the older program's member APIs (hosts api.example / membership-api.example / api.service.example,
// which can't be had). One member state: the members issued by the auth API (OlderAuthHandler.MEMBERS), found by
// the bearer token they were issued; a token never issued gets NG S10130 (expired access token).
// `GET .../api/2.0/user/info` (and the relay's `GET .../relay/v1/userinfo`) answers the member: its id, uid, status
// (`app_loggedin` until one is published), the miles and rank it holds (0 miles, rank C until published) and what else
// was published for it. `POST .../api/2.0/user/info` publishes a member's state as the membership console would:
// `memberid` (an issued one, else NG S20102) and any of `point`, `expiring_point`, `rank` (A, B or C),
// `amount_to_next`, `amount_to_after_the_next`, `quota`, `user_status`, `available_coupons_count`, `platform`,
// `family_name`, `given_name`.
// `POST .../api/2.0/mile/exchange/product` and `POST .../api/2.0/mile/exchange/donation` take the miles the app asks
// to exchange or donate off that balance, or answer NG S20213 (miles not enough) when it is short; each is kept in
// the member's history, which `GET .../api/2.0/mile/history` answers (newest first). `POST .../relay/v1/resignation`
// resigns the token's member: its miles and history are dropped and a new member id (with its barcode image) is
// issued to the same device, whose next token request gets it.
// `GET .../api/2.0/products/{plu_code}` answers the store product (SKU, colour, size) of a barcode's PLU code, as the
// store catalogue published it with `POST .../api/2.0/products/{plu_code}` (as the catalogue console would), or NG
// S20102 (data not found) for a code not published. `GET .../api/2.0/exchangeable_products` and `GET .../api/2.0/donations`
// answer the mile catalogue (products by goods/women/men/kids groups, donation organizations) last published with
// POST to the same path (as the catalogue console would), or an OK with empty lists while none is;
// `GET .../announcement/membership.json` answers the membership announcement last published with POST, or 404.
package localserver

import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date

class OlderMemberHandler : Handler {
    private val userInfo = Route("GET", "api/2.0/user/info")
    private val userInfoPost = Route("POST", "api/2.0/user/info")
    private val exchange = Route("POST", "api/2.0/mile/exchange/product")
    private val donation = Route("POST", "api/2.0/mile/exchange/donation")
    private val history = Route("GET", "api/2.0/mile/history")
    private val resignation = Route("POST", "relay/v1/resignation")
    private val productGet = Route("GET", "api/2.0/products/{plu_code}")
    private val productPost = Route("POST", "api/2.0/products/{plu_code}")

    private val catalogue = listOf(
        Route("GET", "api/2.0/exchangeable_products"), Route("POST", "api/2.0/exchangeable_products"),
        Route("GET", "api/2.0/donations"), Route("POST", "api/2.0/donations"),
        Route("GET", "jp/ja/contents/material/announcement/membership.json"),
        Route("POST", "jp/ja/contents/material/announcement/membership.json"),
    )

    override fun routes() = listOf(userInfo, userInfoPost, exchange, donation, history, resignation, productGet, productPost) + catalogue

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        if (route in catalogue) {
            val file = route.name.substringAfterLast('/')
            if (route.method == "POST") {
                state.put(CATALOGUE, file, mapOf("content" to call.json()))
                return Reply.json(call.json())
            }
            val published = state.get(CATALOGUE, file)?.get("content")
            return when {
                file == "membership.json" -> if (published == null) Reply.error(404, "no announcement published") else Reply.json(published)
                published != null -> ok(published)
                file == "donations" -> ok(mapOf("donations" to emptyList<Any>()))
                else -> ok(mapOf("goods" to emptyList<Any>(), "women" to emptyList<Any>(), "men" to emptyList<Any>(), "kids" to emptyList<Any>()))
            }
        }
        if (route === productPost) {
            val product = LinkedHashMap(call.jsonObject()).apply { put("plu_code", call.param("plu_code")) }
            state.put(PRODUCTS, call.param("plu_code"), product)
            return ok(product)
        }
        if (route === productGet) {
            val product = state.get(PRODUCTS, call.param("plu_code")) ?: return ng(404, "S20102", "data not found")
            return ok(product)
        }
        if (route === userInfoPost) {
            val body = call.jsonObject()
            val member = state.get(OlderAuthHandler.MEMBERS, body["memberid"].toString())
                ?: return ng(404, "S20102", "member not issued")
            if (body["rank"] != null && body["rank"] !in listOf("A", "B", "C")) return ng(400, "S10199", "rank is A, B or C")
            val kept = LinkedHashMap(member).apply { putAll(body.filterKeys { it in PUBLISHED }) }
            state.put(OlderAuthHandler.MEMBERS, kept["memberid"].toString(), kept)
            return info(kept)
        }
        val member = OlderAuthHandler.byToken(call, state) ?: return ng(401, "S10130", "access_token expired")
        val point = (member["point"] as? Number)?.toLong() ?: 0L
        return when (route) {
            userInfo -> info(member)
            exchange, donation -> {
                val body = call.jsonObject()
                val miles = (body["exchanging_mile"] as? Number)?.toLong() ?: return ng(400, "S10199", "no exchanging_mile")
                if (miles > point) return ng(400, "S20213", "miles not enough")
                val type = if (route === exchange) mapOf(
                    "type_code" to "1", "type_name" to "exchange",
                    "type_exchange" to mapOf(
                        "store_name" to body["display_store_name"], "product_id" to body["product_id"],
                        "product_name" to body["product_name"], "color_code" to body["color_display_code"],
                        "color_name" to body["color_name"], "size" to body["size_name"],
                    ),
                ) else mapOf(
                    "type_code" to "2", "type_name" to "donation",
                    "type_donation" to mapOf("donate_organization_name" to body["organization_name"]),
                )
                val entry = mapOf("date" to stamp(), "mile" to miles, "type" to type)
                val kept = LinkedHashMap(member).apply {
                    put("point", point - miles)
                    put("mile_histories", listOf(entry) + histories(member))
                }
                state.put(OlderAuthHandler.MEMBERS, kept["memberid"].toString(), kept)
                if (route === exchange) ok(mapOf("product_id" to body["product_id"], "exchanging_mile" to miles, "point" to point - miles))
                else ok(mapOf("organization_id" to body["organization_id"], "exchanging_mile" to miles, "point" to point - miles))
            }
            history -> ok(mapOf("mile_histories" to histories(member)))
            resignation -> {
                val memberId = member["memberid"].toString()
                state.remove(OlderAuthHandler.MEMBERS, memberId)
                state.put(OlderAuthHandler.RESIGNED, memberId, member)
                val issued = OlderAuthHandler.issue(state, member["popinfo_id"].toString())
                state.put(OlderAuthHandler.MEMBERS, issued["memberid"].toString(), issued)
                Reply.json(
                    mapOf(
                        "result" to mapOf("memberid" to issued["memberid"], "barcode_data" to OlderAuthHandler().barcodePng(issued["memberid"].toString())),
                        "timestamp" to stamp()
                    )
                )
            }
            else -> Reply.error(404, route.name)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun histories(member: Map<String, Any?>) = member["mile_histories"] as? List<Any?> ?: emptyList()

    private fun ok(result: Any?) = Reply.json(mapOf("api_version" to "2.0", "status" to "OK", "result" to result, "timestamp" to stamp()))

    private fun ng(code: Int, errorCode: String, message: String) =
        Reply.json(mapOf("api_version" to "2.0", "status" to "NG", "error" to mapOf("code" to errorCode, "message" to message), "timestamp" to stamp()), code)

    companion object {
        /** What the membership console may publish for a member (`POST .../api/2.0/user/info`). */
        private val PUBLISHED = setOf(
            "point", "expiring_point", "rank", "amount_to_next", "amount_to_after_the_next", "quota",
            "user_status", "available_coupons_count", "platform", "family_name", "given_name",
        )

        /** The user info answer for an issued member: what it holds, 0 miles at rank C and `app_loggedin` until published. */
        fun info(member: Map<String, Any?>): MockResponse {
            val result = linkedMapOf(
                "memberid" to member["memberid"],
                "uid" to member["uid"],
                "user_status" to (member["user_status"] ?: "app_loggedin"),
                "point" to mapOf("point" to (member["point"] ?: 0), "expiring_point" to (member["expiring_point"] ?: 0)),
                "rank" to mapOf(
                    "rank" to (member["rank"] ?: "C"), "amount_to_next" to member["amount_to_next"],
                    "amount_to_after_the_next" to member["amount_to_after_the_next"], "quota" to member["quota"],
                ).filterValues { it != null },
            )
            member["available_coupons_count"]?.let { result["available_coupons_count"] = it }
            member["platform"]?.let { result["platform"] = it }
            return Reply.json(mapOf("api_version" to "2.0", "status" to "OK", "result" to result, "timestamp" to stamp()))
        }

        private fun stamp() = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date())

        /** Store products by PLU code (the barcode of a product). */
        const val PRODUCTS = "older:products"

        /** The mile catalogue files published, by file name (`exchangeable_products`, `donations`, `membership.json`): `content`. */
        const val CATALOGUE = "older:catalogue"
    }
}
