package app.account.delete

import account.AccountRemoteClient
import app.account4.SharedRegionPreferences
import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.auth.AuthUrlBuilder
import app.json.JsonParser
import com.quamenix.data.account.entity.AuthenticationCode
import com.quamenix.data.optout.account.entity.DeleteAccountBody
import endpoint.EndpointConfig
import localserver.LocalServer
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Job 20: a logged-in member withdraws through DeleteAccountService's call; the session is gone afterwards. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalTest {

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

    @After
    fun stop() = LocalServer.stopForApp()

    @Test
    fun loggedInMemberWithdrawsOnce() {
        LocalServer.startForApp()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("region", 0)
        val endpoint = EndpointConfig.ProductionEndpoint("uq", SharedRegionPreferences(prefs), "jp")
        val client = OkHttpClient.Builder().cookieJar(jar).followRedirects(false).build()
        val retrofit = Retrofit.Builder().baseUrl(endpoint.getApiBaseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        val handler = ApiErrorHandler(JsonParser())

        // log in as job 17 does
        val urls = AuthUrlBuilder("com.norvovel", endpoint, region)
        val verifier = urls.generateNonce(32)
        val location = client.newCall(Request.Builder().url(urls.buildAuthorizeUrl(urls.generateNonce(33), verifier).toString()).build())
            .execute().use { it.header("Location")!! }
        val code = android.net.Uri.parse(location).getQueryParameter("code")!!
        val login = AccountRemoteClient(retrofit.create(AccountRemoteClient.AccountApi::class.java), region, handler)
        assertTrue(login.api.login("jp", "ja", AuthenticationCode(code, verifier, null, null), true).blockingGet().response()!!.isSuccessful)

        val service = DeleteAccountService(retrofit.create(DeleteAccountService.DeleteAccountWebApi::class.java), region, handler)
        val delete = { service.webApi.deleteAccount(DeleteAccountBody("hash-1"), service.apiParameter.getRegionCode(), service.apiParameter.getLocale(), true) }
        delete().blockingAwait()

        // the session ended with the withdrawal: a second one is refused
        val error = runCatching { delete().blockingAwait() }.exceptionOrNull()
        assertTrue(error is HttpException && error.code() == 401)
    }
}
