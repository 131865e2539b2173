// Stands in for the older program's feed and review APIs (api.app-server.example): `GET .../api/2.0/user/feed/news`
// answers the news feed (carousels and articles) last published with `POST .../api/2.0/user/feed/news` (as the
// editors' console would), or 404 while none is; `GET .../api/2.0/user/feed/likes` answers the read-later list
// kept in the server's state under "likes", or 404 while none is; `POST .../api/2.0/user/review` keeps the review a
// member sent (rating_type, claim, app and device) under its access token and answers OK with the review's number;
// `GET .../app/keyword/category_v2.json` answers the category tree (WOMEN/MEN/KIDS and their subcategories) last
// published with POST to the same path, or 404 while none is.
package localserver

import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date

class OlderScreensHandler : Handler {
    private val newsGet = Route("GET", "api/2.0/user/feed/news")
    private val newsPost = Route("POST", "api/2.0/user/feed/news")
    private val likesGet = Route("GET", "api/2.0/user/feed/likes")
    private val review = Route("POST", "api/2.0/user/review")
    private val categoryGet = Route("GET", "app/keyword/category_v2.json")
    private val categoryPost = Route("POST", "app/keyword/category_v2.json")

    override fun routes() = listOf(newsGet, newsPost, likesGet, review, categoryGet, categoryPost)

    override fun handle(route: Route, call: Call, state: ServerState): MockResponse = when (route) {
        newsPost, categoryPost -> {
            val file = if (route === newsPost) "news" else CATEGORY
            val body = call.json()
            if (body == null) Reply.error(400, "empty $file") else {
                state.put(FILES, file, mapOf("content" to body))
                Reply.json(body)
            }
        }
        newsGet, likesGet, categoryGet -> {
            val file = if (route === newsGet) "news" else if (route === likesGet) "likes" else CATEGORY
            val published = state.get(FILES, file)
            if (published == null) Reply.error(404, "no $file published") else Reply.json(published["content"])
        }
        review -> {
            val body = call.jsonObject()
            val token = call.user()
            val number = (state.table(REVIEWS).size + 1).toString()
            state.put(REVIEWS, number, LinkedHashMap(body).apply { put("token", token) })
            Reply.json(mapOf("api_version" to "2.0", "status" to "OK", "result" to mapOf("review_id" to number), "timestamp" to stamp()))
        }
        else -> Reply.error(404, route.name)
    }

    private fun stamp() = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date())

    companion object {
        const val FILES = "older-screens-files"

        /** The file under [FILES] holding the published category tree: `content` is the JSON. */
        const val CATEGORY = "category_v2"

        /** Reviews sent, by number in the order received: the app's body plus the sender's `token`. */
        const val REVIEWS = "older:reviews"
    }
}
