// Stands in for the app's backend APIs (hosts under *.example), which can't be had: a small local server
// (okhttp mockwebserver) that answers the endpoints the app calls from what the app sent it before.
// Start it from a test or from the start command; `LocalServer.startForApp()` also sets the system
// property `app.server` (see AppServer.kt) so that the code's base URLs point at it.
// It speaks https, as the backend does, with a certificate made when the first server starts (okhttp-tls): the JVM's
// trust store (`javax.net.ssl.trustStore`) is then its own CAs plus that certificate, so that any client of the run
// trusts it.
package localserver

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.security.KeyStore

class LocalServer(
    val state: ServerState = ServerState(),
    handlers: List<Handler> = Handlers.all()
) {
    private val routes: List<Pair<Route, Handler>> = handlers.flatMap { h -> h.routes().map { it to h } }
    private val server = MockWebServer()

    /** Requests seen, oldest first (method and path with query). */
    val seen: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        server.useHttps(Tls.serverCertificates.sslSocketFactory(), false)
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    fun start(port: Int = 0): LocalServer {
        server.start(port)
        return this
    }

    fun stop() = server.shutdown()

    /** Base URL of the server, e.g. `https://localhost:PORT` (no trailing slash). */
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

/** The server's certificate, one for the JVM (kept as PEM in a system property, which every class loader sees). */
internal object Tls {
    private const val PROPERTY = "localserver.certificate"

    val certificate: HeldCertificate = synchronized(System.getProperties()) {
        jdkTls()
        System.getProperty(PROPERTY)?.let { HeldCertificate.decode(it) }
            ?: HeldCertificate.Builder().commonName("localhost").addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName("127.0.0.1").build().also {
                    trust(it)
                    System.setProperty(PROPERTY, it.certificatePem() + it.privateKeyPkcs8Pem())
                }
    }

    val serverCertificates: HandshakeCertificates get() = HandshakeCertificates.Builder().heldCertificate(certificate).build()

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
