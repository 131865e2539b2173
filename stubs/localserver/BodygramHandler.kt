// Stands in for the third-party sizing service (Bodygram, `https://fitfinder.body2fit.bodygram.com/v2/`, which can't
// be had) that `bodygram.BodygramRemote` asks for a garment's recommended size. It measures no body: the size it
// answers is worked out from what was sent (the estimation token with the brand and garment), the same for the same
// request; a request without a token or a garment is refused, as the service refuses it.
package localserver

import okhttp3.mockwebserver.MockResponse

class BodygramHandler : Handler {
    private val recommendedSize = Route("POST", "getRecommendedSize")
    private val sizes = listOf("XS", "S", "M", "L", "XL", "XXL")

    override fun routes() = listOf(recommendedSize)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse {
        val body = call.jsonObject()
        val token = (body["estimation_token"] as? Map<*, *>)?.get("token")?.toString()
        val product = ((body["productInfo"] as? Map<*, *>)?.get("productId") as? Map<*, *>)
        val brandId = product?.get("brandId")?.toString()
        val garmentSku = product?.get("garmentSku")?.toString()
        if (token.isNullOrEmpty() || garmentSku.isNullOrEmpty()) return Reply.json(mapOf("error" to "invalid request"), 400)
        val size = sizes[Math.floorMod("$token/$brandId/$garmentSku".hashCode(), sizes.size)]
        return Reply.json(mapOf("recommendation" to mapOf("recommendedSize" to size)))
    }
}
