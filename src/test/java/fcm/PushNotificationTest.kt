package fcm

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.common.ActivityLifecycleCallbacks
import app.common.FragmentLifecycleCallbacks
import app.injection.InjectorFragmentCallback
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.notification.FcmService
import com.dorritor.ja.catalogue.notification.FcmWorker
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.google.common.collect.ImmutableMap
import com.google.firebase.messaging.FirebaseMessaging
import flutter.FlutterEngineHolder
import io.flutter.plugin.common.DartSide
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.Executor
import javax.inject.Provider

/**
 * A push message delivered to the app's messaging service is handled by FcmWorker (made by
 * the app's FcmWorkerFactory) and posts a notification whose tap starts HomeActivity with the link, which it opens once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The device part (its search-history store is ObjectBox, which has no Arm library). */
    private val devices = FakeDevices("hash-1", "member-1", memberIdRetrieved = Observable.just(true))

    @After
    fun stop() = WorkManagerImpl.setDelegate(null)

    @Test
    fun pushMessagePostsANotificationThatOpensItsLink() {
        val component = AppComponent(app).apply { deviceRepositoryProvider = Provider { devices } }
        // WorkManager as App configures it (App.getWorkManagerConfiguration), running work at once
        val now = Executor { it.run() }
        val configuration = Configuration.Builder()
            .setWorkerFactory(FcmWorkerFactory(ImmutableMap.of(FcmWorker::class.java, component.fcmWorkerCreator)))
            .setExecutor(now).setTaskExecutor(now).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(now), true))

        val link = "https://www.store.example/jp/orders"
        val delivery = FirebaseMessaging.messageIntent(
            app, mapOf("messageId" to "m1", "title" to "Ready", "body" to "Your order is ready", "transition" to link),
        )
        val service = Robolectric.buildService(FcmService::class.java, delivery)
        // attached and injected as the system and App's injector would (AndroidInjection needs App)
        ReflectionHelpers.callInstanceMethod<Any>(service, "attach")
        component.dispatchingAndroidInjector().inject(service.get())
        service.startCommand(0, 1)

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (notifications.allNotifications.isNotEmpty()) break
            Thread.sleep(10)
        }
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component?.className)
        assertEquals(Uri.parse(link), tap.data)
        assertEquals("m1", tap.getStringExtra("messageId"))
        // HomeActivity.handleIntent takes the push branch for an sp_key made by this app
        assertEquals(app.packageName, tap.getParcelableExtra<PendingIntent>("sp_key")?.creatorPackage)
    }

    /**
     * Home as a tap on a product's notification starts it (its link, message id and this app's sp_key), not yet shown:
     * the main looper has not run, so the remote config the link waits for has not come.
     */
    private fun tappedHome(): ActivityController<HomeActivity> {
        FlutterEngineHolder.init(app)
        val component = AppComponent(app).apply { deviceRepositoryProvider = Provider { devices } }
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        // each Home, one made again too, is injected as App's callbacks inject it
        app.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks({ activity, _ ->
            component.dispatchingAndroidInjector().inject(activity)
            (activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                FragmentLifecycleCallbacks(InjectorFragmentCallback(activity), { _, _ -> }, { _, _ -> }), true)
        }, {}))
        DartSide.clearSent()
        val tap = Intent(app, HomeActivity::class.java).setData(Uri.parse("https://www.apparel.example/jp/ja/products/E123456-000"))
            .putExtra("messageId", "m1").putExtra("sp_key", PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
        return Robolectric.buildActivity(HomeActivity::class.java, tap).create().start().postCreate(null).resume()
    }

    /** Runs the main looper for a second of the app's background work. */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    private fun productPagesOpened() = DartSide.sent().count { it.method == "openFlutterRoute" && "/pdp?" in (it.arguments as Map<*, *>)["route"].toString() }

    @Test
    fun tappedNotificationOpensItsProductOnce() {
        tappedHome().visible()
        settle()
        assertEquals(1, productPagesOpened())
    }

    @Test
    fun homeTurnedBeforeTheRemoteConfigComesRunsOn() {
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        val uncaught = mutableListOf<Throwable>()
        // an exception nothing handles reaches the thread's uncaught handler, which on a device ends the app
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            // turned while the remote config the link waits for is still on its way
            tappedHome().recreate()
            settle()
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }
}
