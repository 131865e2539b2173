package app.account.delete

import account.AccountRemoteClient
import app.account4.SharedRegionPreferences
import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.auth.AuthUrlBuilder
import app.json.JsonParser
import com.quamenix.data.account.entity.AuthenticationCode
import account.devices.DevicesDataManager
import app.account4.RegionAccountPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import endpoint.EndpointConfig
import localserver.LocalServer
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.quamenix.data.common.SpaException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Job 20: a logged-in member withdraws through DeleteAccountRepository (the stored device hash, the API error
 * mapping, the auth-error retry); the session is gone afterwards.
 */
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

    /** The member-id refresh the auth-error path asks for; counts the calls. */
    private val devices = object : DevicesDataManager {
        var refreshes = 0
        override fun getDeviceHash(): Single<String> = Single.just("hash-1")
        override fun getMemberId(userLogin: Boolean): Single<String> = Single.fromCallable { refreshes++; "" }
        override fun getMemberIdRetrieved(): Observable<Boolean> = Observable.empty()
        override fun getUpdateDeviceHash(): Observable<String> = Observable.empty()
        override fun getAuthErrors(): Observable<Boolean> = Observable.empty()
        override fun logout(): Completable = Completable.complete()
        override fun getInactiveUserDetected(): Observable<DevicesDataManager.State> = Observable.empty()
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
        val account = RegionAccountPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("account", 0), SharedRegionPreferences(prefs), false)
        account.saveDeviceHash("hash-1")
        val repository = DeleteAccountRepository(service, devices, account)
        repository.deleteAccount(false).blockingAwait()

        // the session ended with the withdrawal: a second one is refused (HTTP 401 as the SPA error), and without the
        // SPA session-expired code the auth-error path does not refresh and retry, whether asked to or not
        for (recover in listOf(false, true)) {
            val error = runCatching { repository.deleteAccount(recover).blockingAwait() }.exceptionOrNull()
            val spa = (error?.cause ?: error) as? SpaException
            assertEquals(401, spa?.errorHttpStatus)
        }
        assertEquals(0, devices.refreshes)
    }
}
