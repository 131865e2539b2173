package app.message

import android.app.Application
import android.os.Looper
import app.idleUntil
import app.uri.AppComponent
import app.uri.FakeDevices
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import localserver.LocalServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/** Reading the message box's latest item clears the home's unread badge on the next fetch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageBoxBadgeTest {

    @After
    fun stop() = LocalServer.stopForApp()

    /** The device part (its search-history store is ObjectBox, which has no Arm library). */
    private val devices = FakeDevices("hash-1", "member-1", memberIdRetrieved = Observable.just(true))

    /** Runs [work] (subscribed on io, observed on main) to its end. */
    private fun await(work: Completable) {
        val observer = work.test()
        idleUntil { observer.await(10, TimeUnit.MILLISECONDS) }
        observer.assertComplete()
    }

    @Test
    fun readingTheLatestMessageClearsTheUnreadBadge() {
        val server = LocalServer.startForApp()
        // a message for every device, as the backend's delivery console sends it
        OkHttpClient().newCall(
            Request.Builder().url("${server.baseUrl}/jp/api/native-app/v5/ja/messages")
                .post("""{"title":"Sale"}""".toRequestBody("application/json".toMediaType())).build(),
        ).execute().close()
        val component = AppComponent(RuntimeEnvironment.getApplication()).apply { deviceRepositoryProvider = Provider { devices } }
        val home = component.homeUseCaseProvider.get()
        val badge = home.hasUnreadMessage().test()

        await(home.fetchLatestMessages())
        // the message box marks the item read (saveReadMessageIds -> LinkageComponent.saveMessages), then the home fetches again
        component.linkageComponentProvider.get().saveMessages(listOf("m1"))
        idleUntil { "m1" in component.notificationApiClientProvider.get().getReadMessageIds().blockingGet() }
        await(home.fetchLatestMessages())

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), badge.values())
    }
}
