// The setting that brings the code's backend hosts (hosts under *.example and the other outside services, which
// can't be had) to the local stand-in server: the system property `app.server`, the server's own address (e.g.
// `http://localhost:PORT`, set by `LocalServer.startForApp()`), or `local` to have the start begin the server. While it
// is set, the JVM's default ProxySelector (installed by `install()`, before any client is made) hands every request to
// a host that is not this machine to the server, which acts as the proxy: an https host through a tunnel (CONNECT) to
// the server's https side (`localserver.tunnel`, `host:port`), a plain http one to its own address. The code's own
// URLs stay as written; unset, the code's own hosts are reached as they are.
package localserver

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

object AppServer {
    const val PROPERTY = "app.server"

    /** The `host:port` of the server's https side, the hosts' tunnels. */
    const val TUNNEL = "localserver.tunnel"

    /**
     * Makes the JVM's default ProxySelector follow the setting, and the JVM trust the server's certificate authority
     * (once per JVM; clients made later ask them).
     */
    @JvmStatic
    @Synchronized
    fun install() {
        Tls.authority
        val before = ProxySelector.getDefault()
        if (before?.javaClass?.name != ToServer::class.java.name) ProxySelector.setDefault(ToServer(before))
    }

    private class ToServer(private val before: ProxySelector?) : ProxySelector() {
        override fun select(uri: URI): List<Proxy> {
            val host = uri.host?.trim('[', ']')?.lowercase()
            val http = System.getProperty(PROPERTY)?.let(URI::create)?.takeIf { it.host != null }
            val https = System.getProperty(TUNNEL)?.let { URI.create("//$it") }?.takeIf { it.host != null }
            if (http == null || https == null || host == null || host == "localhost" || host.startsWith("127.") || host == "::1") {
                return before?.select(uri) ?: listOf(Proxy.NO_PROXY)
            }
            return when (uri.scheme?.lowercase()) {
                "https", "wss" -> listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(https.host, https.port)))
                "http", "ws" -> listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(http.host, http.port)))
                else -> listOf(Proxy.NO_PROXY)
            }
        }

        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
    }
}
