/*
 * Tests how FCM tokens reach the message API served by the local server. useCase() starts that
 * server and wires NotificationUseCaseImpl with its message, payment and preference parts over one
 * Retrofit instance. It returns the use case together with the message repository, through which
 * each test reads back the device token the backend holds. An OkHttp interceptor counts requests
 * to the token registration path in registrations; JUnit makes a new instance for each test, so
 * the count starts at zero. newToken runs FcmWorker through a WorkManager that runs work inline
 * and is removed again when the work ends.
 */
package fcm

import account.devices.DeviceNameProvider
import android.preference.PreferenceManager
import analytics.AnalyticsTracker
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.account4.AccountPreferences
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
import app.uri.AppComponent
import app.uri.FakeDevices
import app.idleUntil
import com.dorritor.ja.catalogue.notification.FcmWorker
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import dagger.Lazy
import endpoint.EndpointConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import localserver.LocalServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.PaymentDataManager
import payment.PaymentLocalStorage
import payment.PaymentRemoteSource
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import javax.inject.Provider

/** A new FCM token is registered with the (stand-in) message API for this device's hash. */
@RunWith(RobolectricTestRunner::class)
class TokenRegistrationTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = LocalServer.stopForApp()

    /**
     * The device answers with hash-1, and its member-id flow emits true once and completes.
     */
    private val devices = FakeDevices("hash-1", "member-1", memberIdRetrieved = Observable.just(true))

    /**
     * Fixed region values used for the message and payment requests: brand uq, region jp, locale
     * ja, outside the EU.
     */
    private val region = object : RegionConfig {
        override fun getBrand() = "uq"
        override fun isEuRegion() = false
        override fun getRegionCode() = "jp"
        override fun getLocale() = "ja"
    }

    /** Requests the app's OkHttp client sends to the message API's device-token registration. */
    private var registrations = 0

    /** NotificationUseCaseImpl as the app wires it, over the message API at the local server. */
    private fun useCase(): Pair<NotificationUseCaseImpl, MessageRepositoryImpl> {
        LocalServer.startForApp()
        // Cleared so the PaymentDataManager below gets no storage left from an earlier test's
        // application.
        PaymentLocalStorage.instance = null
        val regionPreferences = SharedRegionPreferences(app.getSharedPreferences("region", 0))
        // the code's own base URL, reached at the local server under the app.server setting
        val retrofit = Retrofit.Builder()
            .baseUrl(EndpointConfig.ProductionEndpoint("uq", regionPreferences, "jp").getApiBaseUrl())
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                if (chain.request().url.encodedPath.endsWith("messages/devices/token")) registrations++
                chain.proceed(chain.request())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        val handler = ApiErrorHandler(JsonParser())
        // Returned with the use case so tests can read back, through fetchMessages, what the
        // backend holds.
        val remote = MessageRepositoryImpl(retrofit.create(MessageRepositoryImpl.MessageApi::class.java), region, handler)
        val dir = app.filesDir
        val settings = DefaultAppPreferences(app.getSharedPreferences("uqapp", 0), PreferenceManager.getDefaultSharedPreferences(app))
        // MessageIdStore and NewsIdStore keep their data in files under the app's files directory.
        val messages = DefaultMessageRepository(
            MessageResultMapper(),
            object : DeviceNameProvider { override fun getDeviceName() = "Pixel" },
            devices,
            MessageIdStore(File(dir, "messages"), File(dir, "message-ids"), Gson()),
            remote,
            NewsIdStore(File(dir, "news"), File(dir, "news-ids"), Gson()),
            CommonPreferencesRepository(settings),
        )
        val pay = PaymentDataManager(app, devices, PaymentRemoteSource(retrofit.create(PaymentRemoteSource.PaymentApi::class.java), region, handler),
            ErrorReporter(), regionPreferences, false)
        // Trampoline schedulers run the use case's subscribe and observe steps on the calling
        // thread; the HTTP calls still follow the asynchronous call adapter.
        val useCase = NotificationUseCaseImpl(Schedulers.trampoline(), Schedulers.trampoline(), NetworkMonitor(app),
            messages, CommonPreferencesRepository(settings), devices, pay, settings)

        return useCase to remote
    }

    @Test
    fun newTokenIsRegisteredForTheDeviceHash() {
        val (useCase, remote) = useCase()
        useCase.createFetcher("fcm-token-1", true).blockingAwait()

        // what the backend now tells this device about its push registration
        val status = remote.fetchMessages(null, null, 1, null).blockingGet().result
        // fetchMessages reports the token the backend stored for this device hash, and that its
        // push is active.
        assertEquals("fcm-token-1", status.deviceToken)
        assertEquals(true, status.isPushStatusActive)
    }

    /** At start App registers each token of the start use case's token flow: a new install's token is fetched into it. */
    @Test
    fun tokenFetchedAtStartIsRegistered() {
        val (useCase, remote) = useCase()
        val tokens = AppComponent(app).startUseCase().getSecondaryFlow().test()
        // Idling the main looper lets the token task and the flow deliver before the value is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val token = FirebaseMessaging.getInstance().token.result
        // The flow emitted exactly one value, the same token Firebase holds.
        tokens.assertValue(token)
        // what App.onCreate does with each token of the flow
        useCase.createFetcher(token, true).blockingAwait()
        assertEquals(token, remote.fetchMessages(null, null, 1, null).blockingGet().result.deviceToken)
    }

    /** FcmWorker (as the app's FcmWorkerFactory makes it) run on a new token, over [useCase]. */
    private fun newToken(useCase: NotificationUseCaseImpl, token: String) {
        val settings = useCase.commonPreferences
        // Dynamic proxies that answer null to every call made on them.
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountPreferences::class.java)) { _, _, _ -> null } as AccountPreferences
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker
        // The creator gets the use case through a Provider, so the worker registers over the same
        // repositories and preferences as the test.
        val creator = FcmWorker.WorkerFactory(Provider<FcmDataSource> { useCase }, tracker, accounts, settings)
        val factory = FcmWorkerFactory(mapOf<Class<out ListenableWorker>, Lazy<FcmWorkerCreator>>(FcmWorker::class.java to Lazy { creator }))
        val now = Executor { it.run() }
        val configuration = Configuration.Builder().setWorkerFactory(factory).setExecutor(now).setTaskExecutor(now).build()
        // setDelegate makes this instance the one WorkManager.getInstance returns; the finally
        // block removes it so a later call or test installs its own.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(now), true))
        try {
            // The token reaches the worker as input data under the key "registration token".
            val request = OneTimeWorkRequestBuilder<FcmWorker>().setInputData(workDataOf("registration token" to token)).build()
            WorkManager.getInstance(app).enqueue(request)
            // the registration answers on an io thread
            val info = { WorkManager.getInstance(app).getWorkInfoById(request.id).get() }
            // isFinished holds for succeeded, failed and cancelled alike, so the next line tells
            // success apart.
            idleUntil("the work ends") { info().state.isFinished }
            assertEquals(WorkInfo.State.SUCCEEDED, info().state)
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
    }

    /** The token saved at registration is the one the "unchanged token" check reads back. */
    @Test
    fun sameTokenAgainIsNotRegisteredAgainButANewOneIs() {
        val (useCase, remote) = useCase()

        // Trace: fcm-token-1 is new, so one registration request is sent. The same token again
        // sends none and the count stays 1. fcm-token-2 differs from the saved token and makes it
        // 2.
        newToken(useCase, "fcm-token-1")
        assertEquals(1, registrations)
        newToken(useCase, "fcm-token-1")
        assertEquals(1, registrations)
        newToken(useCase, "fcm-token-2")
        assertEquals(2, registrations)
        // The backend now holds the latest token.
        assertEquals("fcm-token-2", remote.fetchMessages(null, null, 1, null).blockingGet().result.deviceToken)
    }

    /** After a log-in the device's registration moves to the member's device hash; one the backend does not know gets the kept token. */
    @Test
    fun keptTokenIsRegisteredWhenTheDeviceMovesToTheMember() {
        val (useCase, remote) = useCase()
        // saveToken stores the token first, so the secondary fetcher has one to register.
        useCase.saveToken("fcm-token-1").blockingAwait()
        // guest-hash is a hash the backend has no registration for.
        useCase.createSecondaryFetcher("guest-hash", true).blockingAwait()
        assertEquals("fcm-token-1", remote.fetchMessages(null, null, 1, null).blockingGet().result.deviceToken)
    }
}
