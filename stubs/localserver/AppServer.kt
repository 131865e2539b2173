// The setting that points the code's backend base URLs (hosts under *.example, which can't be had) at the local
// stand-in server: the system property `app.server`, e.g. `https://localhost:PORT`, or `local` to start the stand-in
// server on first use (e.g. `tools/start.sh` run with MAVEN_OPTS/-Dapp.server=local). Unset: the code's own hosts stay.
package localserver

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object AppServer {
    const val PROPERTY = "app.server"

    /** The server's base URL when the setting is on, else null. `app.server=local` starts the local server here. */
    @JvmStatic
    fun server(): String? {
        val value = System.getProperty(PROPERTY) ?: return null
        if (value == "local") return LocalServer.startForApp().baseUrl
        return value.takeIf { it.startsWith("http") }
    }

    /**
     * [url] with its scheme, host and port replaced by the server's when `app.server` is set; path and query stay.
     * Used where the code builds a base URL.
     */
    @JvmStatic
    fun url(url: String): String {
        val server = server()?.toHttpUrlOrNull() ?: return url
        val parsed = url.toHttpUrlOrNull() ?: return url
        val out = parsed.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
        // keep the form of the given string: a base URL written without a trailing slash stays without one
        return if (!url.endsWith("/") && out.endsWith("/") && parsed.encodedPath == "/") out.removeSuffix("/") else out
    }

    /** A bare host (as `EndpointConfig.getHost` returns it) : the server's `host:port` when the setting is on. */
    @JvmStatic
    fun host(host: String): String {
        val server = server()?.toHttpUrlOrNull() ?: return host
        return "${server.host}:${server.port}"
    }
}
