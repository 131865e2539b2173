package payment

import app.account4.SharedRegionPreferences
import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.json.JsonParser
import app.payment.ErrorReporter
import app.uri.FakeDevices
import endpoint.EndpointConfig
import io.reactivex.rxjava3.core.Observable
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

/** Before pay onboarding the payment-method list asks nothing and is empty (a card's way through the list: app.cardpayment.CardPaymentJobTest). */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodListTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = LocalServer.stopForApp()

    private val devices = FakeDevices("hash-1", "member-1", memberIdRetrieved = Observable.just(true))

    private val region = object : RegionConfig {
        override fun getBrand() = "uq"
        override fun isEuRegion() = false
        override fun getRegionCode() = "jp"
        override fun getLocale() = "ja"
    }

    private fun manager(): PaymentDataManager {
        // the storage is one per process; each test has a new application
        PaymentLocalStorage.instance = null
        LocalServer.startForApp()
        val regionPreferences = SharedRegionPreferences(app.getSharedPreferences("region", 0))
        // the code's own base URL, reached at the local server under the app.server setting
        val base = EndpointConfig.ProductionEndpoint("uq", regionPreferences, "jp").getApiBaseUrl()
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
