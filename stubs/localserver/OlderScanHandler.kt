// Stands in for the older program's barcode conversion API (host shop-api.example, which can't be had):
// `GET .../api/2.0/scan/barcode/conversion?plu_id=...` answers the online product (product id, price group,
// name, colour, size) of the store product with that PLU code, as the store catalogue published it with
// `POST .../api/2.0/products/{plu_code}` (OlderMemberHandler.PRODUCTS), or NG S20102 (data not found) for a code
// not published; a call without an access token answers NG S10101.
package localserver

import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date

class OlderScanHandler : Handler {
    private val conversion = Route("GET", "api/2.0/scan/barcode/conversion")

    override fun routes() = listOf(conversion)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        if (call.user() == "guest") return reply(401, "NG", null, mapOf("code" to "S10101", "message" to "no access token"))
        val plu = call.query("plu_id").orEmpty()
        val product = state.get(OlderMemberHandler.PRODUCTS, plu)
            ?: return reply(404, "NG", null, mapOf("code" to "S20102", "message" to "data not found"))
        val result = listOf("product_id", "price_group_seq", "product_name", "color_name", "size_name")
            .associateWith { product[it] }
        return reply(200, "OK", result, null)
    }

    private fun reply(code: Int, status: String, result: Any?, error: Any?): MockResponse {
        val body = linkedMapOf<String, Any?>("api_version" to "2.0", "status" to status, "timestamp" to SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date()))
        if (result != null) body["result"] = result
        if (error != null) body["error"] = error
        return Reply.json(body, code)
    }
}
