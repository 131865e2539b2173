package account

import app.account.settings.AccountLinkageMapper
import app.account2.AccountSettingBusinessModel
import app.account4.RegionAccountPreferences
import app.account4.SharedRegionPreferences
import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.auth.AuthUrlBuilder
import app.cookie.WebCookieSync
import app.json.JsonParser
import app.member.MemberBusinessModel
import app.memberid.MemberInfoMapper
import app.uri.FakeDevices
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import endpoint.EndpointConfig
import io.reactivex.rxjava3.core.Completable
import localserver.LocalServer
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Web log-in, log-out: the PKCE code the stand-in sign-in server issues for AuthUrlBuilder's authorize URL is
 * exchanged through AccountLinkageRepository.loginWeb (MemberInfoMapper's member); logout ends the server session,
 * clears the cookies and publishes "not linked"; a wrong code fails.
 */
@RunWith(RobolectricTestRunner::class)
class WebLoginTest {

    private val region = object : RegionConfig {
        override fun getBrand() = "uq"
        override fun isEuRegion() = false
        override fun getRegionCode() = "jp"
        override fun getLocale() = "ja"
    }

    private val jar = object : CookieJar {
        val cookies = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { this.cookies += cookies }
        override fun loadForRequest(url: HttpUrl) = cookies.toList()
    }

    /** The app's web-view cookies: what log-out clears. */
    private val webCookies = object : WebCookieSync {
        var cleared = 0
        override fun setCookies(values: List<String?>, urls: List<String>) = Completable.complete()
        override fun setCookie(value: String, url: String) = Completable.complete()
        override fun clearCookies() = Completable.fromAction { cleared++; jar.cookies.clear() }
        override fun injectCookie(webView: android.webkit.WebView, url: String) {}
    }

    /** The member-id refresh the auth-error path would ask for; counts the calls. */
    private val devices = FakeDevices()

    private lateinit var http: OkHttpClient
    private lateinit var urls: AuthUrlBuilder
    private lateinit var account: RegionAccountPreferences
    private lateinit var repository: AccountLinkageRepository<MemberBusinessModel, AccountSettingBusinessModel>

    @Before
    fun setUp() {
        LocalServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val regionPreferences = SharedRegionPreferences(app.getSharedPreferences("region", 0))
        val endpoint = EndpointConfig.ProductionEndpoint("uq", regionPreferences, "jp")
        http = OkHttpClient.Builder().cookieJar(jar).followRedirects(false).build()
        val retrofit = Retrofit.Builder().baseUrl(endpoint.getApiBaseUrl()).client(http)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        val handler = ApiErrorHandler(JsonParser())
        val remote = AccountRemoteClient(retrofit.create(AccountRemoteClient.AccountApi::class.java), region, handler)
        urls = AuthUrlBuilder("com.norvovel", endpoint, region)
        account = RegionAccountPreferences(app.getSharedPreferences("account", 0), regionPreferences, false)
        repository = AccountLinkageRepository("uq", "jp", remote, LinkageLocalStore(), MemberInfoMapper(), AccountLinkageMapper(),
            webCookies, devices, handler, account, regionPreferences)
    }

    @After
    fun stop() = LocalServer.stopForApp()

    /** Opens the authorize URL as the log-in web view does and reads the code from the callback it is sent to. */
    private fun authorize(verifier: String): String {
        val state = urls.generateNonce(33)
        val url = urls.buildAuthorizeUrl(state, verifier).toString()
        val location = http.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }
        val callback = android.net.Uri.parse(location)
        // the callback LoginPresenter.login checks: the app's login callback carrying the state it sent
        assertEquals(urls.buildLoginCallbackUrl().scheme, callback.scheme)
        assertEquals(state, callback.getQueryParameter("state"))
        return callback.getQueryParameter("code")!!
    }

    @Test
    fun loginStoresTheSessionAndLogoutEndsIt() {
        val verifier = urls.generateNonce(32)
        val member = repository.loginWeb(authorize(verifier), verifier, null, null, true, false, null).blockingGet()
        assertTrue(member.memberId.toLong() >= 1000)
        assertEquals("B${member.memberId}", member.basketId)
        assertTrue(jar.cookies.any { it.name == "access_token" })

        val linkage = repository.observeLinkage().test()
        repository.logout(true, false).blockingAwait()
        assertEquals(1, webCookies.cleared)
        assertFalse(linkage.values().single().hasLinkage)

        // the server session is gone: logging out again is refused (401), and without the SPA session-expired
        // code nothing is refreshed
        val again = runCatching { repository.logout(true, false).blockingAwait() }.exceptionOrNull()
        assertEquals(401, ((again?.cause ?: again) as SpaException).errorHttpStatus)
        assertEquals(0, devices.refreshes)
    }

    @Test
    fun wrongOrUsedCodeTakesTheErrorPath() {
        val verifier = urls.generateNonce(32)
        val code = authorize(verifier)
        val wrongVerifier = runCatching { repository.loginWeb(code, urls.generateNonce(32), null, null, true, false, null).blockingGet() }
        assertEquals(400, (wrongVerifier.exceptionOrNull()?.cause as ApiException).errorCode)

        // the code was spent by the refused try, and an empty one is refused as well
        for (bad in listOf(code, "")) {
            val error = runCatching { repository.loginWeb(bad, verifier, null, null, true, false, null).blockingGet() }.exceptionOrNull()
            assertEquals(400, (error?.cause as ApiException).errorCode)
        }
        assertEquals(0, devices.refreshes)
        assertFalse(account.isLoggedIn())
    }
}
