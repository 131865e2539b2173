/*
 * Delivers two push messages through FcmService, with WorkManager set to run FcmWorker inline, and
 * waits after each until one more notification is posted. It then taps the notifications in
 * reverse order through Start and checks that each tap starts an activity carrying its own message
 * id. Both messages share the same link and differ only in id and title.
 */
package fcm

import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.notification.FcmService
import com.dorritor.ja.catalogue.notification.FcmWorker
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
import start.Start
import java.util.concurrent.Executor
import javax.inject.Provider

/** Two pushes with the same link, one after the other: a tap on each notification opens its own message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TwoPushesTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = WorkManagerImpl.setDelegate(null)

    @Test
    fun eachNotificationOpensItsOwnMessage() {
        // The provider makes a new FakeDevices on each get, all with the same hash and member id.
        val component = AppComponent(app).apply { deviceRepositoryProvider = Provider { FakeDevices("hash-1", "member-1", memberIdRetrieved = Observable.just(true)) } }
        // WorkManager as App configures it, running work at once
        val now = Executor { it.run() }
        val configuration = Configuration.Builder()
            .setWorkerFactory(FcmWorkerFactory(ImmutableMap.of(FcmWorker::class.java, component.fcmWorkerCreator)))
            .setExecutor(now).setTaskExecutor(now).build()
        // Installs this WorkManager as the app's instance; the @After hook removes it.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(now), true))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // i counts the messages already sent, so after message i the loop waits for more than i
        // notifications: 1 after m71, 2 after m72.
        for ((i, id) in listOf("m71", "m72").withIndex()) {
            val delivery = FirebaseMessaging.messageIntent(app, mapOf("messageId" to id, "title" to id, "body" to "News", "transition" to "https://www.shop.example/jp/ja/member"))
            val service = Robolectric.buildService(FcmService::class.java, delivery)
            // Service.attach is hidden from apps, so it is called by reflection before injection.
            ReflectionHelpers.callInstanceMethod<Any>(service, "attach")
            component.dispatchingAndroidInjector().inject(service.get())
            service.startCommand(0, 1)
            // Up to 500 rounds of about 10 ms each, about five seconds in all.
            for (wait in 1..500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (notifications.allNotifications.size > i) break
                Thread.sleep(10)
            }
        }
        // the later one first, then the earlier one
        for (id in listOf("m72", "m71")) {
            val notification = notifications.allNotifications.first { Start().label(it).contains(id) }
            Start().tap(app, notification)
            // nextStartedActivity hands back the activity the tap just started.
            assertEquals(id, shadowOf(app).nextStartedActivity.getStringExtra("messageId"))
        }
    }
}
