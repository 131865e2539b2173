// Stands in for the older program's member APIs (hosts api.example / membership-api.example, which can't be had):
// `GET .../api/2.0/user/info` answers the member that the bearer token names, with the miles (points) the
// server holds for it; `POST .../api/2.0/mile/exchange/product` takes the miles the app asks to exchange off
// that balance, or answers NG S20213 (miles not enough) when the balance is short, as the app's response
// model expects. A member the server has not seen holds 0 miles at rank C. `POST .../relay/v1/resignation` resigns
// the token's member: its miles are dropped and a new member id (with its barcode) is issued to the device.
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
    private val exchange = Route("POST", "api/2.0/mile/exchange/product")
    private val resignation = Route("POST", "relay/v1/resignation")
    private val productGet = Route("GET", "api/2.0/products/{plu_code}")
    private val productPost = Route("POST", "api/2.0/products/{plu_code}")

    private val catalogue = listOf(
        Route("GET", "api/2.0/exchangeable_products"), Route("POST", "api/2.0/exchangeable_products"),
        Route("GET", "api/2.0/donations"), Route("POST", "api/2.0/donations"),
        Route("GET", "jp/ja/contents/material/announcement/membership.json"),
        Route("POST", "jp/ja/contents/material/announcement/membership.json"),
    )

    override fun routes() = listOf(userInfo, exchange, resignation, productGet, productPost) + catalogue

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
        val token = call.user()
        if (token == "guest") return ng(401, "S10101", "no access token")
        val member = state.get(KIND, token) ?: emptyMap()
        val point = (member["point"] as? Number)?.toLong() ?: 0L
        return when (route) {
            userInfo -> ok(
                mapOf(
                    "memberid" to (member["memberid"] ?: "M" + Integer.toHexString(token.hashCode())),
                    "uid" to token,
                    "user_status" to (member["user_status"] ?: "gds_loggedin"),
                    "point" to mapOf("point" to point, "expiring_point" to 0),
                    "rank" to mapOf("rank" to (member["rank"] ?: "C"), "amount_to_next" to 0, "amount_to_after_the_next" to 0, "quota" to 0),
                )
            )
            exchange -> {
                val body = call.jsonObject()
                val miles = (body["exchanging_mile"] as? Number)?.toLong() ?: return ng(400, "S10199", "no exchanging_mile")
                if (miles > point) return ng(400, "S20213", "miles not enough")
                val kept = LinkedHashMap(member).apply { put("point", point - miles) }
                state.put(KIND, token, kept)
                state.put("$KIND:exchanges:$token", (state.table("$KIND:exchanges:$token").size + 1).toString(), body)
                ok(mapOf("product_id" to body["product_id"], "exchanging_mile" to miles, "point" to point - miles))
            }
            resignation -> {
                val resigned = (member["memberid"] ?: "M" + Integer.toHexString(token.hashCode())).toString()
                val memberid = "M" + Integer.toHexString((resigned + ":" + System.nanoTime()).hashCode())
                state.put(KIND, token, mapOf("memberid" to memberid, "point" to 0, "user_status" to "app_resigned"))
                state.put("$KIND:resigned", resigned, member)
                Reply.json(
                    mapOf(
                        "result" to mapOf("memberid" to memberid, "barcode_data" to java.util.Base64.getEncoder().encodeToString(memberid.toByteArray())),
                        "timestamp" to stamp()
                    )
                )
            }
            else -> Reply.error(404, route.name)
        }
    }

    private fun stamp() = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date())

    private fun ok(result: Any?) = Reply.json(mapOf("api_version" to "2.0", "status" to "OK", "result" to result, "timestamp" to stamp()))

    private fun ng(code: Int, errorCode: String, message: String) =
        Reply.json(mapOf("api_version" to "2.0", "status" to "NG", "error" to mapOf("code" to errorCode, "message" to message), "timestamp" to stamp()), code)

    companion object {
        /** Members by access token: `point` (miles held), optional `rank`, `memberid`, `user_status`. */
        const val KIND = "older:member"

        /** Store products by PLU code (the barcode of a product). */
        const val PRODUCTS = "older:products"

        /** The mile catalogue files published, by file name (`exchangeable_products`, `donations`, `membership.json`): `content`. */
        const val CATALOGUE = "older:catalogue"
    }
}
