package fcm

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.notification.FcmService
import com.dorritor.ja.catalogue.notification.FcmWorker
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.google.common.collect.ImmutableMap
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.Executor
import javax.inject.Provider

/**
 * A push message delivered to the app's messaging service is handled by FcmWorker (made by
 * the app's FcmWorkerFactory) and posts a notification whose tap starts HomeActivity with the link.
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
}
