// Stands in for the app's backend APIs (hosts under *.example), which can't be had: a small local server
// (okhttp mockwebserver) that answers the endpoints the app calls from what the app sent it before.
// Start it from a test or from the start command; `LocalServer.startForApp()` also sets the system
// property `app.server` (see AppServer.kt) so that the hosts the code names are reached through it: it is their proxy.
// It speaks https, as the backend does: a tunnel to a host (CONNECT) is answered with a certificate naming that host,
// issued by an authority made when the first server starts (okhttp-tls); the JVM's trust store
// (`javax.net.ssl.trustStore`) is then its own CAs plus that authority, so that any client of the run trusts it.
// Plain http requests to a host come to its http side.
package localserver

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.Socket
import java.security.KeyStore
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedKeyManager

class LocalServer(
    val state: ServerState = ServerState(),
    handlers: List<Handler> = Handlers.all()
) {
    private val routes: List<Pair<Route, Handler>> = handlers.flatMap { h -> h.routes().map { it to h } }
    /** The https side: tunnels to the hosts (CONNECT), then their requests. */
    private val server = MockWebServer()

    /** The http side: plain requests to the hosts, and to the server's own address. */
    private val plain = MockWebServer()

    /** Requests seen, oldest first (method and path with query). */
    val seen: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        server.useHttps(Tls.serverSocketFactory(), true)
        // HTTP/1.1 over the tunnels: no ALPN, which would ask okhttp's platform (Android's, in the start) on the server
        server.protocolNegotiationEnabled = false
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "CONNECT") tunnel(request) else answer(request)

            // every connection begins with the tunnel's CONNECT, then speaks TLS
            override fun peek(): MockResponse = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
        }
        plain.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    fun start(port: Int = 0): LocalServer {
        plain.start(port)
        server.start()
        return this
    }

    fun stop() {
        server.shutdown()
        plain.shutdown()
    }

    /** Base URL of the server's own address, e.g. `http://localhost:PORT` (no trailing slash). */
    val baseUrl: String get() = plain.url("/").toString().removeSuffix("/")

    /** The tunnel to `host:port` is open: the TLS that follows on this connection is answered for that host. */
    private fun tunnel(request: RecordedRequest): MockResponse {
        Tls.tunnelHost.set(request.requestLine.split(' ').getOrNull(1)?.substringBeforeLast(':'))
        return MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders()
    }

    internal fun answer(request: RecordedRequest): MockResponse {
        val method = request.method ?: "GET"
        val url = hostUrl(request) ?: return Reply.error(400, "no url")
        seen += "$method ${url.encodedPath}" + (url.encodedQuery?.let { "?$it" } ?: "")
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        for ((route, handler) in routes) {
            val params = route.match(method, segments) ?: continue
            val call = Call(method, url, params, request.body.readUtf8(), request.headers)
            return try {
                // the backend's answers are the member's and current: no client keeps them for the next request
                handler.handle(route, call, state).apply { if (headers["Cache-Control"] == null) setHeader("Cache-Control", "no-store") }
            } catch (e: Exception) {
                Reply.error(500, e.toString())
            }
        }
        System.err.println("LOCAL SERVER: no handler for $method ${url.encodedPath}")
        return Reply.error(404, "no handler for $method ${url.encodedPath}")
    }

    /** The URL asked for, with the host the client named (a proxy's request: its target, or its Host). */
    private fun hostUrl(request: RecordedRequest): HttpUrl? {
        val target = request.requestLine.split(' ').getOrNull(1) ?: return request.requestUrl
        target.toHttpUrlOrNull()?.let { return it }
        val host = request.headers["Host"] ?: request.headers[":authority"] ?: return request.requestUrl
        return "${if (request.handshake != null) "https" else "http"}://$host$target".toHttpUrlOrNull() ?: request.requestUrl
    }

    companion object {
        @Volatile
        private var running: LocalServer? = null

        /**
         * Starts one server for the app, sets `app.server` to its address and makes it the hosts' proxy; returns it
         * (already running: the same).
         */
        @JvmStatic
        @Synchronized
        fun startForApp(): LocalServer = running ?: LocalServer().start().also {
            running = it
            System.setProperty(AppServer.PROPERTY, it.baseUrl)
            System.setProperty(AppServer.TUNNEL, "${it.server.hostName}:${it.server.port}")
            AppServer.install()
        }

        /** Stops the server started by [startForApp] and clears `app.server`: the hosts are the code's own again. */
        @JvmStatic
        @Synchronized
        fun stopForApp() {
            running?.stop()
            running = null
            System.clearProperty(AppServer.PROPERTY)
            System.clearProperty(AppServer.TUNNEL)
        }
    }
}

/**
 * The server's certificate authority, one for the JVM (kept as PEM in a system property, which every class loader
 * sees), and a certificate it issues for each host a tunnel is opened to.
 */
internal object Tls {
    private const val PROPERTY = "localserver.certificate"

    val authority: HeldCertificate = synchronized(System.getProperties()) {
        jdkTls()
        System.getProperty(PROPERTY)?.let { HeldCertificate.decode(it) }
            ?: HeldCertificate.Builder().commonName("localserver").certificateAuthority(0).build().also {
                trust(it)
                System.setProperty(PROPERTY, it.certificatePem() + it.privateKeyPkcs8Pem())
            }
    }

    /** The host of the tunnel the current connection thread opened last. */
    val tunnelHost = ThreadLocal<String?>()

    private val issued = ConcurrentHashMap<String, HeldCertificate>()

    private fun issue(host: String): HeldCertificate = issued.getOrPut(host) {
        HeldCertificate.Builder().commonName(host).addSubjectAlternativeName(host).signedBy(authority).build()
    }

    /** The server's TLS (the JDK's own): the certificate is the one for the tunnel's host, else for localhost. */
    fun serverSocketFactory(): javax.net.ssl.SSLSocketFactory {
        val keys = object : X509ExtendedKeyManager() {
            private fun alias(keyType: String?) = if (keyType == "EC") tunnelHost.get() ?: "localhost" else null
            override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?) = alias(keyType)
            override fun chooseEngineServerAlias(keyType: String?, issuers: Array<out Principal>?, engine: SSLEngine?) = alias(keyType)
            override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?) = null
            override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?) = null
            override fun chooseClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, socket: Socket?) = null
            override fun getCertificateChain(alias: String): Array<X509Certificate> = arrayOf(issue(alias).certificate, authority.certificate)
            override fun getPrivateKey(alias: String): PrivateKey = issue(alias).keyPair.private
        }
        return javax.net.ssl.SSLContext.getInstance("TLS", "SunJSSE").apply { init(arrayOf(keys), null, null) }.socketFactory
    }
    /**
     * Sets up the JDK's own TLS classes while only the JDK's providers are in: their static set-up lists the EC curves,
     * and fails for good (ExceptionInInitializerError) when Conscrypt, the provider Robolectric puts first, answers it.
     */
    private fun jdkTls() {
        val providers = java.security.Security.getProviders().toList()
        val conscrypt = providers.indexOfFirst { it.name == "Conscrypt" }
        if (conscrypt >= 0) java.security.Security.removeProvider("Conscrypt")
        try {
            javax.net.ssl.SSLContext.getInstance("TLS", "SunJSSE").apply { init(null, null, null) }.createSSLEngine()
        } finally {
            if (conscrypt >= 0) java.security.Security.insertProviderAt(providers[conscrypt], conscrypt + 1)
        }
    }

    /** The JVM's trust store becomes its own CAs plus [held]; later clients (OkHttp, HttpsURLConnection) trust it. */
    private fun trust(held: HeldCertificate) {
        val own = System.getProperty("javax.net.ssl.trustStore")?.let(::File)
            ?: File(System.getProperty("java.home"), "lib/security/cacerts")
        val password = (System.getProperty("javax.net.ssl.trustStorePassword") ?: "changeit").toCharArray()
        val store = KeyStore.getInstance(KeyStore.getDefaultType())
        own.takeIf { it.isFile }?.inputStream()?.use { store.load(it, password) } ?: store.load(null, password)
        store.setCertificateEntry("localserver", held.certificate)
        val file = File.createTempFile("localserver-trust", ".p12").apply { deleteOnExit() }
        val copy = KeyStore.getInstance("PKCS12").apply { load(null, password) }
        for (alias in store.aliases()) if (store.isCertificateEntry(alias)) copy.setCertificateEntry(alias, store.getCertificate(alias))
        file.outputStream().use { copy.store(it, password) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", String(password))
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // the default TLS context, if one was made already, is made again over the new store
        val trust = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(copy) }
        val context = javax.net.ssl.SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }
        javax.net.ssl.SSLContext.setDefault(context)
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
    }
}
