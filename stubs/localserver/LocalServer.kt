// Stands in for the app's backend APIs (hosts under *.example), which can't be had: a small local server
// (okhttp mockwebserver) that answers the endpoints the app calls from what the app sent it before.
// Start it from a test or from the start command; `LocalServer.startForApp()` also sets the system
// property `app.server` (see AppServer.kt) so that the code's base URLs point at it.
package localserver

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class LocalServer(
    val state: ServerState = ServerState(),
    handlers: List<Handler> = Handlers.all()
) {
    private val routes: List<Pair<Route, Handler>> = handlers.flatMap { h -> h.routes().map { it to h } }
    private val server = MockWebServer()

    /** Requests seen, oldest first (method and path with query). */
    val seen: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    fun start(port: Int = 0): LocalServer {
        server.start(port)
        return this
    }

    fun stop() = server.shutdown()

    /** Base URL of the server, e.g. `http://127.0.0.1:PORT` (no trailing slash). */
    val baseUrl: String get() = server.url("/").toString().removeSuffix("/")

    internal fun answer(request: RecordedRequest): MockResponse {
        val method = request.method ?: "GET"
        val url = request.requestUrl ?: return Reply.error(400, "no url")
        seen += "$method ${request.path}"
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        for ((route, handler) in routes) {
            val params = route.match(method, segments) ?: continue
            val call = Call(method, url, params, request.body.readUtf8(), request.headers)
            return try {
                handler.handle(route, call, state)
            } catch (e: Exception) {
                Reply.error(500, e.toString())
            }
        }
        System.err.println("LOCAL SERVER: no handler for $method ${url.encodedPath}")
        return Reply.error(404, "no handler for $method ${url.encodedPath}")
    }

    companion object {
        @Volatile
        private var running: LocalServer? = null

        /** Starts one server for the app and points `app.server` at it; returns it (already running: the same). */
        @JvmStatic
        @Synchronized
        fun startForApp(): LocalServer = running ?: LocalServer().start().also {
            running = it
            System.setProperty(AppServer.PROPERTY, it.baseUrl)
        }

        /** Stops the server started by [startForApp] and clears `app.server`. */
        @JvmStatic
        @Synchronized
        fun stopForApp() {
            running?.stop()
            running = null
            System.clearProperty(AppServer.PROPERTY)
        }

        /** `-Dapp.server=local`: start the server here and replace the property with its URL. */
        @JvmStatic
        fun startIfAsked(): LocalServer? =
            if (System.getProperty(AppServer.PROPERTY) == "local") startForApp() else null
    }
}
