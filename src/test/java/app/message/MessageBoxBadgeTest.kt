package app.message

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import app.common.ActivityLifecycleCallbacks
import app.common.FragmentLifecycleCallbacks
import app.consent2.GlobalNavViewModel
import app.idleUntil
import app.injection.InjectorFragmentCallback
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import flutter.FlutterEngineHolder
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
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

    /** Runs the main looper for a second of the app's background work. */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    @Test
    fun homeMadeAgainFetchesAndSetsTheBadgeOnceWhenTheAppReturnsToTheForeground() {
        LocalServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        FlutterEngineHolder.init(app)
        val component = AppComponent(app).apply { deviceRepositoryProvider = Provider { devices } }
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        // each Home, the one made again too, is injected as App's callbacks inject it
        app.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks({ activity, _ ->
            component.dispatchingAndroidInjector().inject(activity)
            (activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                FragmentLifecycleCallbacks(InjectorFragmentCallback(activity), { _, _ -> }, { _, _ -> }), true)
        }, {}))
        // the process's foreground and background, as the manifest's androidx.startup provider sets them up
        val startup = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
            .single { it.name == InitializationProvider::class.java.name }
        Robolectric.buildContentProvider(InitializationProvider::class.java).create(startup)
        // Home is made again (a turn of the phone)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().recreate()
        settle()
        val fetched = component.notificationApiClientProvider.get().getLatestMessage().skip(1).test()
        val badge = ViewModelProvider(home.get(), home.get().viewModelFactory)[GlobalNavViewModel::class.java].hasMessageBadge.skip(1).test()

        // the app goes to the background and comes back
        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.start().resume()
        idleUntil { fetched.values().isNotEmpty() }
        settle()
        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, fetched.values().size)
        assertEquals(1, badge.values().size)
    }
}
