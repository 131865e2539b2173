/*
 * Tests PaymentDataManager's bank registration block and SMS code count. The manager helper builds
 * each instance over a fresh PaymentLocalStorage, fake devices, a fixed Japanese RegionConfig and
 * a Retrofit PaymentApi. putBlockRegistrationTime stores a release time. registrationBlocked and
 * the ErrorReporter's registrationBlockedTime then follow it, and a second manager built on the
 * same application sees the stored time too. stop ends the local server that each manager call
 * starts.
 */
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The one-minute bank registration block RegisterErrorHandler starts, as the bank form and the error reporter see it. */
@RunWith(RobolectricTestRunner::class)
class RegistrationBlockTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reporter = ErrorReporter()

    @After
    fun stop() = LocalServer.stopForApp()

    private fun manager(): PaymentDataManager {
        // Clearing the shared storage instance makes the next manager read the stored values anew.
        // This is what lets the second manager in the first test stand for the next start.
        PaymentLocalStorage.instance = null
        val devices = FakeDevices("hash-1", "member-1", memberIdRetrieved = Observable.just(true))
        // Mode 0 is Context.MODE_PRIVATE, so the region preferences are a private file named
        // region.
        val regionPreferences = SharedRegionPreferences(app.getSharedPreferences("region", 0))
        val region = object : RegionConfig {
            override fun getBrand() = "uq"
            override fun isEuRegion() = false
            override fun getRegionCode() = "jp"
            override fun getLocale() = "ja"
        }
        // the code's own base URL, reached at the local server under the app.server setting; no request is made here
        LocalServer.startForApp()
        val api = Retrofit.Builder().baseUrl(EndpointConfig.ProductionEndpoint("uq", regionPreferences, "jp").getApiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(PaymentRemoteSource.PaymentApi::class.java)
        val remote = PaymentRemoteSource(api, region, ApiErrorHandler(JsonParser()))
        return PaymentDataManager(app, devices, remote, reporter, regionPreferences, false)
    }

    @Test
    fun aBlockHoldsUntilItsReleaseTimeAndIsKeptAcrossRestarts() {
        val manager = manager()
        assertEquals(false, manager.registrationBlocked.blockingFirst())
        // With no block set, the reporter's value is 0 or below.
        assertTrue(reporter.registrationBlockedTime <= 0)

        manager.putBlockRegistrationTime(System.currentTimeMillis() + 60_000).blockingAwait()
        assertEquals(true, manager.registrationBlocked.blockingFirst())
        // The block is set one minute ahead and read at once, so the reporter's value lies between
        // 1 and 60 000 ms. For example, it is 59 990 if 10 ms passed.
        assertTrue(reporter.registrationBlockedTime in 1..60_000)
        // stored: a new manager (next start) still sees the block
        assertEquals(true, manager().registrationBlocked.blockingFirst())

        // A release time 1 ms in the past ends the block at once: the same manager reads false,
        // and the reporter goes back to 0 or below.
        manager.putBlockRegistrationTime(System.currentTimeMillis() - 1).blockingAwait()
        assertEquals(false, manager.registrationBlocked.blockingFirst())
        assertTrue(reporter.registrationBlockedTime <= 0)
    }

    @Test
    fun smsCodesRunOutAfterFiveSendsAndComeBackOnReset() {
        val manager = manager()
        // Five sends from a fresh count reach 0; the reset brings the count back to 5.
        repeat(5) { manager.decrementAndSaveSmsAuthRemainingCount() }
        assertEquals(0, manager.getSmsAuthRemainingCount())
        manager.resetSmsAuthRemainingCount()
        assertEquals(5, manager.getSmsAuthRemainingCount())
    }
}
