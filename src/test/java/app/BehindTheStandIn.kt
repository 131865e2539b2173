package app

import localserver.AppServer
import localserver.LocalServer
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * Every test runs behind the stand-in server (surefire's listener, pom.xml): a request to a host the code names goes
 * to the server the test started, or, while none is running (a test that starts none, work left after a test stopped
 * its own), to the one started here; no outside host is looked up. The start command has its own (`-Dprogram`).
 */
class BehindTheStandIn : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (System.getProperty("program") != null) return
        LocalServer.startForApp()
        val http = URI.create(System.getProperty(AppServer.PROPERTY))
        val https = URI.create("//" + System.getProperty(AppServer.TUNNEL))
        val before = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                val to = mapOf("http" to http, "ws" to http, "https" to https, "wss" to https)[uri.scheme?.lowercase()]
                val local = uri.host.orEmpty().let { it == "localhost" || it.startsWith("127.") }
                return if (System.getProperty(AppServer.PROPERTY) != null || to == null || local) before.select(uri)
                else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(to.host, to.port)))
            }

            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = before.connectFailed(uri, sa, ioe)
        })
    }
}
