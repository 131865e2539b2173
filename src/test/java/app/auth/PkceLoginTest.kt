package app.auth

import account.AccountRemoteClient
import app.account4.SharedRegionPreferences
import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.json.JsonParser
import com.quamenix.data.account.entity.AuthenticationCode
import endpoint.EndpointConfig
import localserver.LocalServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Job 17: the web log-in's PKCE flow as LoginPresenter runs it (state = nonce(33), code verifier = nonce(32),
 * AuthUrlBuilder's authorize URL), against the stand-in sign-in server, then the code exchange through
 * AccountRemoteClient's login call.
 */
@RunWith(RobolectricTestRunner::class)
class PkceLoginTest {

    private val http = OkHttpClient.Builder().followRedirects(false).build()
    private lateinit var endpoint: EndpointConfig
    private lateinit var urls: AuthUrls
    private lateinit var api: AccountRemoteClient.AccountApi

    private val region = object : RegionConfig {
        override fun getBrand() = "uq"
        override fun isEuRegion() = false
        override fun getRegionCode() = "jp"
        override fun getLocale() = "ja"
    }

    @Before
    fun setUp() {
        LocalServer.startForApp()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("region", 0)
        endpoint = EndpointConfig.ProductionEndpoint("uq", SharedRegionPreferences(prefs), "jp")
        urls = AuthUrlBuilder("com.norvovel", endpoint, region)
        val retrofit = Retrofit.Builder().baseUrl(endpoint.getApiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        api = AccountRemoteClient(retrofit.create(AccountRemoteClient.AccountApi::class.java), region, ApiErrorHandler(JsonParser())).api
    }

    @After
    fun stop() = LocalServer.stopForApp()

    /** Opens the authorize URL as the login web view does; returns the query of the callback it is sent to. */
    private fun authorize(state: String, verifier: String): Map<String, String> {
        val url = urls.buildAuthorizeUrl(state, verifier).toString()
        val location = http.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }
        val callback = android.net.Uri.parse(location)
        assertEquals(urls.buildLoginCallbackUrl().scheme, callback.scheme)
        return callback.queryParameterNames.associateWith { callback.getQueryParameter(it)!! }
    }

    private fun exchange(code: String, verifier: String) =
        api.login(region.getRegionCode(), region.getLocale(), AuthenticationCode(code, verifier, null, null), true).blockingGet()

    @Test
    fun loginThroughPkceIssuesTheSession() {
        val state = urls.generateNonce(33)
        val verifier = urls.generateNonce(32)
        assertEquals(44, state.length)

        val query = authorize(state, verifier)
        assertEquals(state, query["state"])

        val result = exchange(query.getValue("code"), verifier)
        val response = result.response()!!
        assertTrue(response.isSuccessful)
        assertEquals("ok", response.body()!!.status)
        assertTrue(response.body()!!.result.memberId!! > 0)
        assertTrue(response.headers().values("Set-Cookie").any { it.startsWith("access_token=") })

        // the code is good once
        assertFalse(exchange(query.getValue("code"), verifier).response()!!.isSuccessful)
    }

    @Test
    fun wrongVerifierOrEmptyCodeIsRefused() {
        val verifier = urls.generateNonce(32)
        val other = urls.generateNonce(32)
        assertNotEquals(verifier, other)
        val code = authorize(urls.generateNonce(33), verifier).getValue("code")

        val wrong = exchange(code, other).response()!!
        assertEquals(400, wrong.code())
        assertEquals(400, exchange("", verifier).response()!!.code())
    }
}
