/*
 * Runs FcmWorker through a WorkManager configured as the app configures it, where FcmWorkerFactory
 * creates the worker from FcmWorker.WorkerFactory and the interfaces are implemented by stub. Each
 * test enqueues one request whose input has a single key, usually "message data" holding the push
 * fields as JSON. Because the executors run work in place, the work's final state can be read
 * straight after idling the main looper. Tests then check that state, the single posted
 * notification and its saved intent, and the interface methods the worker called, as recorded in
 * calls.
 */
package com.dorritor.ja.catalogue.notification

import analytics.AnalyticsTracker
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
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
import app.account4.SettingsStore
import dagger.Lazy
import fcm.FcmDataSource
import fcm.FcmWorkerCreator
import fcm.FcmWorkerFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import transition.MessageTransition
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import javax.inject.Provider

/** FcmWorker run by WorkManager through the app's FcmWorkerFactory, with the input FcmService enqueues. */
@RunWith(RobolectricTestRunner::class)
class FcmWorkerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val notifications = context.getSystemService(NotificationManager::class.java)
    /**
     * Records the name of every method called on any stub in one test, in order; the tests check
     * only whether a name is present.
     */
    private val calls = mutableListOf<String>()
    /**
     * Read by the SettingsStore stub each time getLocale is called, so a test can set it after
     * setup; it is empty by default.
     */
    private var locale = ""

    /** An interface's implementation answering [answer] for the named members, default values otherwise. */
    private inline fun <reified T> stub(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name
            // When answer returns null, primitive boolean, int and long return types get false, 0
            // and 0L, String gets "", and every other type gets null.
            answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                String::class.java -> ""
                else -> null
            }
        } as T

    /**
     * fetchResult echoes its first two arguments into a MessageTransition with a false flag, and
     * saveToken and createFetcher complete at once. The already-handled test passes true for the
     * flag and gets FAILED.
     */
    private val useCase: FcmDataSource = stub { name, args ->
        when (name) {
            "fetchResult" -> Observable.just(MessageTransition(args[0] as String, args[1] as String, false))
            "saveToken", "createFetcher" -> Completable.complete()
            else -> null
        }
    }

    /** WorkManager as the app configures it (App.workManagerConfiguration: the FcmWorkerFactory), run in place. */
    private fun workManager(useCase: FcmDataSource) {
        val settings: SettingsStore = stub { name, _ -> if (name == "getLocale") locale else null }
        val creator = FcmWorker.WorkerFactory(Provider { useCase }, stub<AnalyticsTracker>(), stub<AccountPreferences>(), settings)
        // Only FcmWorker's class is mapped, so the factory holds a creator for that class alone.
        val factory = FcmWorkerFactory(mapOf<Class<out ListenableWorker>, Lazy<FcmWorkerCreator>>(FcmWorker::class.java to Lazy { creator }))
        // This single same-thread executor serves both for work and for internal tasks, so the
        // work runs on the calling thread with nothing to wait for.
        val now = Executor { it.run() }
        val configuration = Configuration.Builder().setWorkerFactory(factory).setExecutor(now).setTaskExecutor(now).build()
        // setDelegate makes WorkManager.getInstance return this instance; the @After step clears
        // it so the next test installs its own.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(now), true))
    }

    @Before
    fun workManager() = workManager(useCase)

    @After
    fun resetWorkManager() {
        WorkManagerImpl.setDelegate(null)
    }

    private fun run(key: String, value: String): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<FcmWorker>().setInputData(workDataOf(key to value)).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        shadowOf(Looper.getMainLooper()).idle()
        // The work has already run in place, so get() on the returned future does not block.
        return workManager.getWorkInfoById(request.id).get().state
    }

    /**
     * Serialises the pairs into one JSON object string; for example, message("title" to "Sale")
     * passes {"title":"Sale"} under "message data".
     */
    private fun message(vararg data: Pair<String, String>) = run("message data", JSONObject(mapOf(*data)).toString())

    /**
     * singleOrNull gives null both when nothing was posted and when more than one notification
     * was, so a test expecting exactly one fails in either case.
     */
    private fun posted(): Notification? = shadowOf(notifications).allNotifications.singleOrNull()

    private fun opened(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    @Test
    fun pushPostsNotificationThatOpensHomeWithTheLinkAndMessageKeys() {
        val state = message(
            "messageId" to "m-1",
            "deliveryId" to "d-7",
            "deliveryIdType" to "2",
            "title" to "Sale",
            "body" to "Today only",
            "transition" to "https://www.store.example/jp/products/123",
        )

        assertEquals(WorkInfo.State.SUCCEEDED, state)
        val intent = opened(posted()!!)
        assertEquals("com.dorritor.ja.catalogue.view.mobile.home.HomeActivity", intent.component?.className)
        assertEquals("https://www.store.example/jp/products/123", intent.dataString)
        assertEquals("m-1", intent.getStringExtra("messageId"))
        assertEquals("d-7", intent.getStringExtra("messageDeliveryId"))
        assertEquals("2", intent.getStringExtra("delivery_id_type"))
        // sp_key must carry a PendingIntent that this app's package created.
        val spKey = intent.getParcelableExtra<PendingIntent>("sp_key")!!
        assertEquals(context.packageName, spKey.creatorPackage)
        // FLAG_ACTIVITY_CLEAR_TASK is set, so opening the notification starts Home in a cleared
        // task.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue("fetchResult" in calls && "trackPush" in calls)
    }

    @Test
    fun alreadyHandledMessagePostsNothingAndFails() {
        val seen: FcmDataSource = stub { name, args ->
            if (name == "fetchResult") Observable.just(MessageTransition(args[0] as String, args[1] as String, true)) else null
        }
        // Replaces the WorkManager installed by @Before with one whose fetchResult reports the
        // message as already handled.
        workManager(seen)

        val state = message("messageId" to "m-1", "body" to "Today only", "transition" to "https://www.store.example/jp")

        assertEquals(WorkInfo.State.FAILED, state)
        assertNull(posted())
    }

    @Test
    fun paymentCompletionOpensTheMemberPageAndPublishesTheBody() {
        val state = message("messageType" to "PAYMENT_COMPLETION", "title" to "Paid", "body" to "Thank you")

        assertEquals(WorkInfo.State.SUCCEEDED, state)
        val intent = opened(posted()!!)
        // The title and body travel as percent-encoded query parameters, so the space in "Thank
        // you" becomes %20.
        assertEquals("https://www.store.example/jp/member?payComplete=true&title=Paid&body=Thank%20you", intent.dataString)
        assertTrue("notifyPayCompletion" in calls)
        // This message has no messageId, and the payment path runs without ever calling
        // fetchResult.
        assertTrue("fetchResult" !in calls)
    }

    @Test
    fun receivableOrderPushOpensTheOrderWithItsNumberAndStore() {
        // ocrPayload is a JSON string nested inside the message JSON; its details' name and
        // secondName should come back as the intent's order no and store name.
        val ocr = """{"details":{"type":"OCR_CNC_RECEIVABLE","name":"A-1001","secondName":"Ginza","code":"4711"}}"""
        val state = message("messageId" to "m-2", "body" to "Ready", "transition" to "https://www.store.example/jp/orders", "ocrPayload" to ocr)

        assertEquals(WorkInfo.State.SUCCEEDED, state)
        val intent = opened(posted()!!)
        assertEquals("open order action", intent.action)
        assertEquals("A-1001", intent.getStringExtra("order no"))
        assertEquals("Ginza", intent.getStringExtra("store name"))
    }

    @Test
    fun messageWithoutIdOrBodyFailsWithoutNotification() {
        // With neither messageId nor body, the work fails before fetchResult is called and nothing
        // is posted.
        assertEquals(WorkInfo.State.FAILED, message("title" to "Sale"))
        assertNull(posted())
        assertTrue("fetchResult" !in calls)
    }

    /** A new token with no locale saved is registered: fcm.TokenRegistrationTest. */
    @Test
    fun newTokenIsOnlySavedWhenALocaleIsSaved() {
        locale = "ja"
        // Here the input key is "registration token" rather than "message data", so the worker
        // takes its token path.
        assertEquals(WorkInfo.State.SUCCEEDED, run("registration token", "fcm-1"))
        assertTrue("saveToken" in calls && "createFetcher" !in calls)
    }
}
