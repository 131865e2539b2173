package fcm

import account.devices.DeviceNameProvider
import account.devices.DevicesDataManager
import android.preference.PreferenceManager
import app.account4.CommonPreferencesRepository
import app.account4.DefaultAppPreferences
import app.account4.SharedRegionPreferences
import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.common.NetworkMonitor
import app.json.JsonParser
import app.message.DefaultMessageRepository
import app.message.MessageIdStore
import app.message.MessageRepositoryImpl
import app.message.NewsIdStore
import app.message.convert.MessageResultMapper
import app.payment.ErrorReporter
import com.google.gson.Gson
import endpoint.EndpointConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import localserver.LocalServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.PaymentDataManager
import payment.PaymentLocalStorage
import payment.PaymentRemoteSource
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/** Job 30: a new FCM token is registered with the (stand-in) message API for this device's hash. */
@RunWith(RobolectricTestRunner::class)
class TokenRegistrationTest {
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

    @Test
    fun newTokenIsRegisteredForTheDeviceHash() {
        LocalServer.startForApp()
        PaymentLocalStorage.instance = null
        val regionPreferences = SharedRegionPreferences(app.getSharedPreferences("region", 0))
        // the code's own base URL, pointed at the local server by the app.server setting
        val retrofit = Retrofit.Builder()
            .baseUrl(EndpointConfig.ProductionEndpoint("uq", regionPreferences, "jp").getApiBaseUrl())
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        val handler = ApiErrorHandler(JsonParser())
        val remote = MessageRepositoryImpl(retrofit.create(MessageRepositoryImpl.MessageApi::class.java), region, handler)
        val dir = app.filesDir
        val messages = DefaultMessageRepository(
            MessageResultMapper(),
            object : DeviceNameProvider { override fun getDeviceName() = "Pixel" },
            devices,
            MessageIdStore(File(dir, "messages"), File(dir, "message-ids"), Gson()),
            remote,
            NewsIdStore(File(dir, "news"), File(dir, "news-ids"), Gson()),
            CommonPreferencesRepository(DefaultAppPreferences(app.getSharedPreferences("uqapp", 0), PreferenceManager.getDefaultSharedPreferences(app))),
        )
        val settings = DefaultAppPreferences(app.getSharedPreferences("uqapp", 0), PreferenceManager.getDefaultSharedPreferences(app))
        val pay = PaymentDataManager(app, devices, PaymentRemoteSource(retrofit.create(PaymentRemoteSource.PaymentApi::class.java), region, handler),
            ErrorReporter(), regionPreferences, false)
        val useCase = NotificationUseCaseImpl(Schedulers.trampoline(), Schedulers.trampoline(), NetworkMonitor(app),
            messages, CommonPreferencesRepository(settings), devices, pay, settings)

        useCase.createFetcher("fcm-token-1", true).blockingAwait()

        // what the backend now tells this device about its push registration
        val status = remote.fetchMessages(null, null, 1, null).blockingGet().result
        assertEquals("fcm-token-1", status.deviceToken)
        assertEquals(true, status.isPushStatusActive)
    }
}
