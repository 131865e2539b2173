package payment

import account.devices.DevicesDataManager
import app.account4.SharedRegionPreferences
import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.json.JsonParser
import app.payment.ErrorReporter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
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

    private fun manager(): PaymentDataManager {
        PaymentLocalStorage.instance = null
        val devices = object : DevicesDataManager {
            override fun getDeviceHash(): Single<String> = Single.just("hash-1")
            override fun getMemberId(userLogin: Boolean): Single<String> = Single.just("member-1")
            override fun getMemberIdRetrieved(): Observable<Boolean> = Observable.just(true)
            override fun getUpdateDeviceHash(): Observable<String> = Observable.empty()
            override fun getAuthErrors(): Observable<Boolean> = Observable.empty()
            override fun logout(): Completable = Completable.complete()
            override fun getInactiveUserDetected(): Observable<DevicesDataManager.State> = Observable.empty()
        }
        val region = object : RegionConfig {
            override fun getBrand() = "uq"
            override fun isEuRegion() = false
            override fun getRegionCode() = "jp"
            override fun getLocale() = "ja"
        }
        // no request is made here
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(PaymentRemoteSource.PaymentApi::class.java)
        val remote = PaymentRemoteSource(api, region, ApiErrorHandler(JsonParser()))
        val regionPreferences = SharedRegionPreferences(app.getSharedPreferences("region", 0))
        return PaymentDataManager(app, devices, remote, reporter, regionPreferences, false)
    }

    @Test
    fun aBlockHoldsUntilItsReleaseTimeAndIsKeptAcrossRestarts() {
        val manager = manager()
        assertEquals(false, manager.registrationBlocked.blockingFirst())
        assertTrue(reporter.registrationBlockedTime <= 0)

        manager.putBlockRegistrationTime(System.currentTimeMillis() + 60_000).blockingAwait()
        assertEquals(true, manager.registrationBlocked.blockingFirst())
        assertTrue(reporter.registrationBlockedTime in 1..60_000)
        // stored: a new manager (next start) still sees the block
        assertEquals(true, manager().registrationBlocked.blockingFirst())

        manager.putBlockRegistrationTime(System.currentTimeMillis() - 1).blockingAwait()
        assertEquals(false, manager.registrationBlocked.blockingFirst())
        assertTrue(reporter.registrationBlockedTime <= 0)
    }

    @Test
    fun smsCodesRunOutAfterFiveSendsAndComeBackOnReset() {
        val manager = manager()
        repeat(5) { manager.decrementAndSaveSmsAuthRemainingCount() }
        assertEquals(0, manager.getSmsAuthRemainingCount())
        manager.resetSmsAuthRemainingCount()
        assertEquals(5, manager.getSmsAuthRemainingCount())
    }
}
