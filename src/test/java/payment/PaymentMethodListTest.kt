package payment

import account.devices.DevicesDataManager
import app.account4.SharedRegionPreferences
import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.json.JsonParser
import app.payment.ErrorReporter
import endpoint.EndpointConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import localserver.LocalServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Job 24: before pay onboarding the payment-method list asks nothing and is empty (a card's way through the list: app.cardpayment.CardPaymentJobTest). */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodListTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = LocalServer.stopForApp()

    private val devices = object : DevicesDataManager {
        override fun getDeviceHash(): Single<String> = Single.just("hash-1")
        override fun getMemberId(userLogin: Boolean): Single<String> = Single.just("member-1")
        override fun getMemberIdRetrieved(): Observable<Boolean> = Observable.just(true)
        override fun getUpdateDeviceHash(): Observable<String> = Observable.empty()
        override fun getAuthErrors(): Observable<Boolean> = Observable.empty()
        override fun logout(): Completable = Completable.complete()
        override fun getInactiveUserDetected(): Observable<DevicesDataManager.State> = Observable.empty()
    }

    private val region = object : RegionConfig {
        override fun getBrand() = "uq"
        override fun isEuRegion() = false
        override fun getRegionCode() = "jp"
        override fun getLocale() = "ja"
    }

    private fun manager(): PaymentDataManager {
        // the storage is one per process; each test has a new application
        PaymentLocalStorage.instance = null
        val server = LocalServer.startForApp()
        val regionPreferences = SharedRegionPreferences(app.getSharedPreferences("region", 0))
        // the code's own base URL, pointed at the local server by the app.server setting
        val base = EndpointConfig.ProductionEndpoint("uq", regionPreferences, "jp").getApiBaseUrl()
        assertTrue(base.startsWith(server.baseUrl))
        val api = Retrofit.Builder().baseUrl(base).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(PaymentRemoteSource.PaymentApi::class.java)
        val remote = PaymentRemoteSource(api, region, ApiErrorHandler(JsonParser()))
        return PaymentDataManager(app, devices, remote, ErrorReporter(), regionPreferences, false)
    }

    @Test
    fun beforeOnboardingNothingIsFetchedAndTheListIsEmpty() {
        val manager = manager()
        val accounts = manager.accountSubject.test()

        manager.fetchPaymentAccounts().blockingAwait()

        val result = accounts.values().single()
        assertTrue(result.creditCards == null && result.bankAccounts == null && result.dPay == null)
        assertTrue(LocalServer.startForApp().seen.none { "payment-options" in it })
    }
}
