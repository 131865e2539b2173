// Stands in for the older program's search trend words on the shop host (www.shop.example):
// `GET .../jp/ja/feature/include/common/trendword.json` answers the trend words (per menu: women, men, kids) last
// published with POST to the same path (as the shop's editors would), or 404 while none is; the app then shows the
// trend words it kept from its last answer.
package localserver

import okhttp3.mockwebserver.MockResponse

class OlderSearchHandler : Handler {
    private val trendGet = Route("GET", "jp/ja/feature/include/common/trendword.json")
    private val trendPost = Route("POST", "jp/ja/feature/include/common/trendword.json")

    override fun routes() = listOf(trendGet, trendPost)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse = when (route) {
        trendPost -> {
            val body = call.json()
            if (body == null) Reply.error(400, "empty $TRENDS") else {
                state.put(FILES, TRENDS, mapOf("content" to body))
                Reply.json(body)
            }
        }
        else -> {
            val published = state.get(FILES, TRENDS)
            if (published == null) Reply.error(404, "no $TRENDS published") else Reply.json(published["content"])
        }
    }

    companion object {
        const val FILES = "older-search-files"

        /** The file under [FILES] holding the published trend words: `content` is the JSON. */
        const val TRENDS = "trendword"
    }
}
